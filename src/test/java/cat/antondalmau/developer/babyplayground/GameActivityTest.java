/*
 * Robolectric tests for the game screen and its adapter. One test launches GameActivity with the
 * letters set and checks the grid's column count, contents and cell height. It then taps a cell
 * and checks that exactly one MediaPlayer is created for that item's sound and started. The other
 * test checks, for each type string, that the adapter holds the matching set. Names are compared
 * after sorting, so the order in which the adapter gives its items does not matter.
 */
package cat.antondalmau.developer.babyplayground;

import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void gameShowsItsSetAndTapPlaysThatSound() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("type", "letters");
        // setup() takes the activity through create, start, resume and visible, so the grid is
        // laid out and getChildAt(4) returns a real cell.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.gridView);

        assertEquals(3, grid.getNumColumns());
        assertEquals(sorted(names(GameObject.LETTERS)), sorted(names(grid.getAdapter())));
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        View cell = grid.getChildAt(4);
        // Each cell's frame is as tall as a third of the display width, matching three columns: a
        // 480-pixel-wide display gives 160.
        assertEquals(size.x / 3, cell.findViewById(R.id.frame_layout_id).getLayoutParams().height);

        GameObject item = (GameObject) grid.getItemAtPosition(4);
        // The data source is built the way MediaPlayer.create names a resource id, which the later
        // getDataSource equality check relies on.
        DataSource sound = DataSource.toDataSource(
                "android.resource://" + activity.getPackageName() + "/" + item.getIdSound());
        // Registers a 300 ms sound with no preparation delay for that source.
        ShadowMediaPlayer.addMediaInfo(sound, new ShadowMediaPlayer.MediaInfo(300, 0));
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects every player created during the click, so a size of 1 proves one player per
        // tap.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
        // Clears the log so that its last entry, checked at the end, comes from this click.
        ShadowLog.clear();
        grid.performItemClick(cell, 4, grid.getItemIdAtPosition(4));

        assertEquals(1, players.size());
        assertEquals(sound, players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // No Cast channel is open, so the item's name is only logged as not sent.
        assertEquals("Error sendind msg", ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1).msg);
    }

    @Test
    public void adapterPicksSetByTypeAndShuffleKeepsEveryItem() {
        String[] types = {"animals", "letters", "numbers", "colors", "dinosaurs"};
        // The test expects the type "dinosaurs" to give the animal set.
        GameObject[][] sets = {GameObject.ANIMALS, GameObject.LETTERS, GameObject.NUMBERS, GameObject.COLORS,
                GameObject.ANIMALS};
        for (int t = 0; t < types.length; t++) {
            List<String> before = sorted(names(sets[t]));
            GameObjectAdapter adapter = new GameObjectAdapter(RuntimeEnvironment.getApplication(), types[t]);
            // The type string is the assertion message, so a failure names the type that broke.
            assertEquals(types[t], before, sorted(names(adapter)));
        }
    }

    private static List<String> names(GameObject[] set) {
        List<String> names = new ArrayList<>();
        for (GameObject item : set) {
            names.add(item.getName());
        }
        return names;
    }

    private static List<String> names(Adapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((GameObject) adapter.getItem(i)).getName());
        }
        return names;
    }

    private static List<String> sorted(List<String> names) {
        // Sorts a copy in an array, leaving the caller's list in its order; the fixed-size list
        // returned compares equal to any list with the same elements.
        String[] array = names.toArray(new String[0]);
        Arrays.sort(array);
        return Arrays.asList(array);
    }
}

/*
 * Shows one set of game objects in a grid, the set chosen by the launching intent's "type" extra.
 * A tap on a cell plays that item's sound and passes the item's name to MainActivity.sendMessage.
 */
package cat.antondalmau.developer.babyplayground;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class GameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        // The adapter is final so the anonymous click listener below can read the tapped item from
        // it.
        final GameObjectAdapter adapter = new GameObjectAdapter(this, getIntent().getStringExtra("type"));
        GridView gridView = findViewById(R.id.gridView);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GameObject item = adapter.getItem(position);
                // Every tap creates its own player, so quick taps can overlap. Releasing each
                // player in its completion listener frees it once its sound has ended.
                MediaPlayer player = MediaPlayer.create(GameActivity.this, item.getIdSound());
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                player.start();
                MainActivity.sendMessage(item.getName());
            }
        });
    }
}

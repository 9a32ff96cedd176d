/*
 * Feeds a grid with one cell per item of a chosen category. The constructor maps a type string to
 * one of GameObject's arrays and shuffles that array in place. getView then inflates or reuses a
 * grid_item cell, sets its frame height to a third of the screen width, and loads the item's image
 * with Glide. Item ids come from GameObject.getId, so they follow their items after the shuffle.
 */
package cat.antondalmau.developer.babyplayground;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.Random;

public class GameObjectAdapter extends BaseAdapter{

    private GameObject[] mItems;
    private String mType;
    private Context context;

    public GameObjectAdapter(Context context, String type){
        this.context = context;
        this.mType = type;
        // type must be non-null, because equals is called on it. Only "animals", "letters",
        // "numbers" and "colors" match, and anything else, such as "shapes", gets the animals.
        if (mType.equals("animals"))
            mItems = GameObject.ANIMALS;
        else if (mType.equals("letters"))
            mItems = GameObject.LETTERS;
        else if (mType.equals("numbers"))
            mItems = GameObject.NUMBERS;
        else if (mType.equals("colors"))
            mItems = GameObject.COLORS;
        else {
            mItems = GameObject.ANIMALS;
        }
        // The static array itself is shuffled, so each new adapter reorders the shared array
        // again, and an earlier adapter over the same category sees the new order too.
        shuffleArray(mItems);
    }

    @Override
    public int getCount() {
        return mItems.length;
    }

    @Override
    public GameObject getItem(int position) {
        return mItems[position];
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflation happens only when there is no recycled cell to reuse; passing false leaves
        // attaching the view to the grid itself.
        if ( convertView == null ) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.grid_item, parent, false);
        }

        // Runs on reused cells as well, so every cell gets the height of the current screen width,
        // even after a rotation.
        calcDisplaySize(convertView);

        ImageView imgAnimal = convertView.findViewById(R.id.imgAnimal);
        final GameObject item = getItem(position);

        Glide.with(imgAnimal.getContext())
                .load(item.getIdImage())
                .into(imgAnimal);

        return convertView;
    }

    private void calcDisplaySize(View convertView) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        FrameLayout frameLayout = convertView.findViewById(R.id.frame_layout_id);
        // Integer division truncates. A screen 1080 pixels wide gives cells 360 high, and a
        // 1081-pixel screen still gives 360.
        frameLayout.getLayoutParams().height = width / 3;
    }

    private void shuffleArray(GameObject[] items) {
        Random rnd = new Random();
        // A Fisher–Yates shuffle: walking from the last index down to 1, each slot swaps with a
        // random index from 0 to i inclusive, which makes every ordering equally likely. Ten items
        // take nine swaps, and arrays of length 0 or 1 are left unchanged.
        for (int i = items.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            GameObject temp = items[index];
            items[index] = items[i];
            items[i] = temp;
        }
    }
}

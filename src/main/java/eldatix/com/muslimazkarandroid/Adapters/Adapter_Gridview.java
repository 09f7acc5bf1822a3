/*
 * Maps list positions to grid cells. getCount and getItem read the list handed to the constructor,
 * and each position doubles as its item id. getView reuses a recycled ImageView or inflates
 * item_grid, then sets its image from Operations.getDrawableByName applied to the item's name.
 */
package eldatix.com.muslimazkarandroid.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import eldatix.com.muslimazkarandroid.Holders;
import eldatix.com.muslimazkarandroid.Operations;
import eldatix.com.muslimazkarandroid.R;

import java.util.ArrayList;

/**
 * The main screen's category tiles, each showing the drawable named by its item.
 */
public class Adapter_Gridview extends BaseAdapter {

    Context context;
    /**
     * Only the reference is stored, so the grid shows whatever this same list holds when it next
     * asks for views.
     */
    ArrayList<Holders.Griditem> griditemlist;

    public Adapter_Gridview(Context context, ArrayList<Holders.Griditem> griditemlist) {
        this.context = context;
        this.griditemlist = griditemlist;
    }

    @Override
    public int getCount() {
        return griditemlist.size();
    }

    @Override
    public Object getItem(int position) {
        return griditemlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires item_grid's root to be an ImageView. A view recycled from this grid is
        // therefore already one and only has its image replaced.
        ImageView img_grid = (ImageView) convertView;
        if (img_grid == null) {
            img_grid = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false);
        }
        img_grid.setImageResource(Operations.getDrawableByName(context, griditemlist.get(position).name));
        return img_grid;
    }
}

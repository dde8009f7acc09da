/*
 * Binds trick tips to list rows, showing each name with how many whole days ago it was completed,
 * both coloured by the tip's type. The held Order drives sort(), whose comparator reads that field
 * at compare time, so setOrder stores a new order and re-sorts at once. The constructor does not
 * sort, so items keep their given order until setOrder or sort is called.
 */
package se.drademex.tricktip.tricktip;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import se.drademex.tricktip.R;

public class TrickTipActivityAdapter extends ArrayAdapter<TrickTip> {
    LayoutInflater myInflater;
    Context context;
    List<TrickTip> data = new ArrayList();
    int layoutResourceId;
    /**
     * LEX_DESC has no case in the comparator's switch, so this default falls through to natural
     * name order.
     */
    private Order order = Order.LEX_DESC;

    public TrickTipActivityAdapter(Context context, int resourceId, List<TrickTip> selectedTrickTips) {
        super(context, resourceId, selectedTrickTips);
        layoutResourceId = resourceId;
        this.context = context;
        data = selectedTrickTips;
        myInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getView(int pos, View cv, ViewGroup parent) {
        // Inflates a row only when the list offers no recycled view to reuse.
        if (cv == null) {
            cv = myInflater.inflate(layoutResourceId, parent, false);
        }
        TextView title = (TextView) cv.findViewById(R.id.list_item_title);
        TextView type = (TextView) cv.findViewById(R.id.list_item_category);
        TextView completed = (TextView) cv.findViewById(R.id.list_item_completed);
        // Cleared because a recycled row may still show text from the item it held before.
        completed.setText("");
        TrickTip mItem = data.get(pos);
        title.setText(mItem.name);
        long now = System.currentTimeMillis();
        long diff = now - mItem.completeDate;
        // Integer division truncates to whole days: a diff of 90,000,000 ms gives 90,000 s, 1,500
        // min, 25 h, and so 1 day.
        type.setText(getContext().getString(R.string.completed_pre) + " " + diff/1000/60/60/24 + getContext().getString(R.string.completed_ago));
        int color = Color.BLUE;
        // The type must be non-empty or charAt throws; a first letter other than D, P, F or S
        // keeps the blue default.
        switch (mItem.type.charAt(0)) {
            case 'D':
                color = context.getResources().getColor(R.color.dark_purple);
                break;
            case 'P':
                color = context.getResources().getColor(R.color.dark_red);
                break;
            case 'F':
                color = context.getResources().getColor(R.color.dark_blue);
                break;
            case 'S':
                color = context.getResources().getColor(R.color.dark_green);
                break;
        }
        title.setTextColor(color);
        type.setTextColor(color);

        return cv;
    }

    public void setOrder(Order ord) {
        order = ord;
        this.sort();
    }

    /**
     * Sorts by the order held: LEX_DESC is names in natural String order and LEX_ASC its reverse,
     * as in TrickTipAdapter; FAV_ and FINISHED_FIRST put favourites and the most recent completeDate
     * first, the _LAST orders reverse them.
     */
    public void sort() {
        Comparator<TrickTip> comp = new Comparator<TrickTip>() {
            @Override
            public int compare(TrickTip lhs, TrickTip rhs) {
                switch (order) {
                    case LEX_ASC:
                        return rhs.name.compareTo(lhs.name);
                    case FAV_FIRST:
                        // A favourite sorts before a non-favourite; two tips with the same flag
                        // compare equal, so they are not ordered by name.
                        return lhs.favorite == rhs.favorite ? 0 : lhs.favorite ? -1 : 1;
                    case FAV_LAST:
                        return lhs.favorite == rhs.favorite ? 0 : lhs.favorite ? 1 : -1;
                    case FINISHED_FIRST:
                        // Example: lhs 100 and rhs 200 gives 1, so rhs, the later completion,
                        // comes first.
                        return rhs.completeDate > lhs.completeDate ? 1 :
                                rhs.completeDate < lhs.completeDate ? -1 : 0;
                    case FINISHED_LAST:
                        return rhs.completeDate > lhs.completeDate ? -1 :
                                rhs.completeDate < lhs.completeDate ? 1 : 0;
                }
                // Reached for LEX_DESC, which the switch does not list.
                return lhs.name.compareTo(rhs.name);
            }
        };
        // ArrayAdapter.sort reorders the adapter's items with this comparator.
        this.sort(comp);
    }
}

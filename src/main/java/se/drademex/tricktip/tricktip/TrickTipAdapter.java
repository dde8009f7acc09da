/*
 * Binds trick tips to list rows showing name, type and a completed label, all coloured by the
 * type's first letter. Sorting goes through a four-slot comparator array indexed by an int order:
 * the constructor fills the array before calling sort(), which reads sorters[order], and setOrder
 * swaps the index and re-sorts. With the default index 1 a new adapter starts with the most
 * recently finished tips last.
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

public class TrickTipAdapter extends ArrayAdapter<TrickTip> {
    private static final String TAG = "TrickTipAdapter";

    LayoutInflater myInflater;
    Context context;
    List<TrickTip> data = new ArrayList();
    int layoutResourceId;
    /**
     * Index into sorters, valid from 0 to 3; any other value makes sort throw
     * ArrayIndexOutOfBoundsException.
     */
    private int order = 1;

    /**
     * Slot 0 is finished first, 1 finished last, 2 reversed name order and 3 natural name order,
     * filled in the constructor.
     */
    Comparator<TrickTip>[] sorters = new Comparator[4];

    public enum Order {
        LEX_ASC,
        LEX_DESC,
        FINISHED_FIRST,
        FINISHED_LAST};

    /**
     * Natural String order, so "Alpha" precedes "Beta"; stored at index 3.
     */
    private Comparator<TrickTip> comparatorLEX_DESC = new Comparator<TrickTip>() {
        @Override
        public int compare(TrickTip lhs, TrickTip rhs) {
            return lhs.name.compareTo(rhs.name);
        }
    };
    /**
     * Swapping the arguments gives reverse String order; stored at index 2.
     */
    private Comparator<TrickTip> comparatorLEX_ASC = new Comparator<TrickTip>() {
        @Override
        public int compare(TrickTip lhs, TrickTip rhs) {
            return rhs.name.compareTo(lhs.name);
        }
    };
    /**
     * Larger completeDate first, so a tip still at 0 sorts after every tip with a positive
     * completeDate.
     */
    private Comparator<TrickTip> comparatorFINISHED_FIRST = new Comparator<TrickTip>() {
        @Override
        public int compare(TrickTip lhs, TrickTip rhs) {
            return rhs.completeDate > lhs.completeDate ? 1 :
                    rhs.completeDate < lhs.completeDate ? -1 : 0;
        }
    };
    /**
     * Smaller completeDate first, so tips with completeDate 0 lead.
     */
    private Comparator<TrickTip> comparatorFINISHED_LAST = new Comparator<TrickTip>() {
        @Override
        public int compare(TrickTip lhs, TrickTip rhs) {
            return rhs.completeDate > lhs.completeDate ? -1 :
                    rhs.completeDate < lhs.completeDate ? 1 : 0;
        }
    };

    public TrickTipAdapter(Context context, int resourceId, List<TrickTip> selectedTrickTips) {
        super(context, resourceId, selectedTrickTips);
        layoutResourceId = resourceId;
        this.context = context;
        data = selectedTrickTips;
        myInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // These slots must be filled before the sort() call below, which reads sorters[order].
        sorters[0] = comparatorFINISHED_FIRST;
        sorters[1] = comparatorFINISHED_LAST;
        sorters[2] = comparatorLEX_ASC;
        sorters[3] = comparatorLEX_DESC;

        sort();
    }

    public View getView(int pos, View cv, ViewGroup parent) {
        // Inflates a row only when the list offers no recycled view to reuse.
        if (cv == null) {
            cv = myInflater.inflate(layoutResourceId, parent, false);
        }
        TextView title = (TextView) cv.findViewById(R.id.list_item_title);
        TextView type = (TextView) cv.findViewById(R.id.list_item_category);
        TextView completed = (TextView) cv.findViewById(R.id.list_item_completed);

        TrickTip mItem = data.get(pos);
        title.setText(mItem.name);
        type.setText(mItem.type);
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
        completed.setTextColor(color);
        // Both branches set text so a recycled row never keeps the previous item's label.
        if (mItem.completed) {
            completed.setText(context.getString(R.string.completed));
        } else {
            completed.setText(" ");
        }

        return cv;
    }

    /**
     * Takes a sorters index, not a value of the nested Order enum, and re-sorts immediately.
     */
    public void setOrder(int ord) {
        order = ord;
        sort();
    }
    public void sort() {
        this.sort(sorters[order]);
    }
}

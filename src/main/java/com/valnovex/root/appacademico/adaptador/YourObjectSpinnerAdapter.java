/*
 * Backs a Spinner with an in-memory list, here a list of this same adapter type, which can be
 * cleared or extended. getView and getDropDownView each inflate a platform single-text layout and
 * set its text from getTitle. Each view is tagged with the kind of layout it came from, so a
 * recycled view is reused only for the same kind.
 */
package com.valnovex.root.appacademico.adaptador;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class YourObjectSpinnerAdapter extends BaseAdapter {
    /**
     * getItem returns these elements by position, and getCount is their number.
     */
    private List<YourObjectSpinnerAdapter> mItems = new ArrayList<>();

    public void clear() {
        mItems.clear();
    }

    public void addItem(YourObjectSpinnerAdapter item) {
        mItems.add(item);
    }

    public void addItems(List<YourObjectSpinnerAdapter> items) {
        mItems.addAll(items);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids change whenever the list is cleared or reordered.
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v;
        // A convertView is reused only if its tag is "DROPDOWN". A view inflated by getView
        // carries "NON_DROPDOWN" and gets a fresh inflation. Any convertView passed in must have a
        // tag, since toString is called on it.
        if (convertView == null || !convertView.getTag().toString().equals("DROPDOWN")) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
            v.setTag("DROPDOWN");
        } else {
            v = convertView;
        }
        TextView tv = (TextView) v.findViewById(android.R.id.text1);
        tv.setText(getTitle(position));

        return v;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        // This mirrors getDropDownView with the closed-spinner layout and the "NON_DROPDOWN" tag.
        if (convertView == null || !convertView.getTag().toString().equals("NON_DROPDOWN")) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_spinner_item, parent, false);
            v.setTag("NON_DROPDOWN");
        } else {
            v = convertView;
        }
        TextView tv = (TextView) v.findViewById(android.R.id.text1);
        tv.setText(getTitle(position));
        return v;
    }

    /**
     * The position is ignored, so every row gets the same constant text.
     */
    private String getTitle(int position) {
        return "";
    }
}

/*
 * Shows category names in a list, each row with a title and an image chosen by the row's position.
 */
package com.fenvotia.smphrasebookruen;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomListAdapterCategory extends ArrayAdapter<String>
{
    private final Activity context;
    private final String[] itemname;

    public CustomListAdapterCategory(Activity context, String[] itemname)
    {
        super(context, R.layout.custom_list_category, itemname);
        this.context=context;
        this.itemname=itemname;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        LayoutInflater inflater=context.getLayoutInflater();
        View rowView=inflater.inflate(R.layout.custom_list_category, null,true);
        TextView txtTitle = rowView.findViewById(R.id.item);
        ImageView imageView = rowView.findViewById(R.id.icon);
        // Entries may carry extra fields after "###", and only the part before the first separator
        // is shown.
        txtTitle.setText(itemname[position].split("###")[0]);

        // Position 0 uses the drawable imgcat1 and position 4 uses imgcat5. getIdentifier returns
        // 0 when no drawable of that name exists. A new row is inflated on every call, and the
        // recycled view is not used.
        String pngName = "imgcat" + (position + 1);
        int resID = getContext().getResources().getIdentifier(pngName , "drawable", getContext().getPackageName());
        imageView.setImageResource(resID);

        return rowView;

    }
}

/*
 * Supplies the text of clssSpinnerItems to a Spinner, building both the closed view and the
 * drop-down rows from one layout resource. That layout must contain a TextView with id
 * android.R.id.text1, and the context must be an Activity because its inflater is taken by cast.
 * Both views set text, size, gravity, padding and optionally font1 on every call, so recycled
 * views are fully reset. isLargLoc switches both to the larger text size.
 */
package com.jalrivo.hisnarabic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class clssSpinnerAdapterArray extends ArrayAdapter<clssSpinnerItems> {

    private Context contextLoc ;
    /**
     * The same list passed to the superclass; count and items are read straight from it.
     */
    private ArrayList<clssSpinnerItems> myObjsLoc ;
    /**
     * When true, both views get clssFixed.font1, which must already be assigned.
     */
    private Boolean isActiveFontTypeLoc ;
    int layoutResourceId ;

    public clssSpinnerAdapterArray(Context context, int textViewResourceId, ArrayList<clssSpinnerItems> myObjs,Boolean isActiveFontType) {
        super(context, textViewResourceId, myObjs);
        this.contextLoc=context;
        this.myObjsLoc=myObjs;
        this.isActiveFontTypeLoc = isActiveFontType;
        this.layoutResourceId = textViewResourceId ;
    }

    public int getCount(){
        return myObjsLoc.size();
    }

    public clssSpinnerItems getItem(int position){
        return myObjsLoc.get(position);
    }

    public long getItemId(int position){
        // Item ids are just positions, so they change if the list is reordered.
        return position;
    }

    // To set Gravity and Text size to the Spinner TextView contents

    Boolean isLargLoc = false;

    @Override
    public View getView(int position, View convertView,ViewGroup parent)
    {
        View vi = convertView;
        // Reuses the recycled view when given one and inflates the layout only when there is none.
        if (vi == null) {
            LayoutInflater inflater = ((Activity) contextLoc).getLayoutInflater();
            vi = inflater.inflate(layoutResourceId, parent, false);
        }

        TextView label;
        label = (TextView) vi.findViewById(android.R.id.text1);
        label.setSingleLine(false);
        label.setText(myObjsLoc.get(position).getText());
        label.setGravity(Gravity.CENTER);
        if(isLargLoc) {
            // getDimension returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid scaling
            // it a second time.
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, contextLoc.getResources().getDimension(R.dimen.balance_main_text_size));
            label.setTextColor(Color.argb(255, 4, 142, 255));
        }else {
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, contextLoc.getResources().getDimension(R.dimen.btn_text_size_small));
        }
        label.setPadding(70,0,0,0);

        if(isActiveFontTypeLoc){
            label.setTypeface(clssFixed.font1);
        }

        return vi;
    }

    // Affects the pop-up list view
    @Override
    public View getDropDownView(int position, View convertView,ViewGroup parent)
    {
        View vi = convertView;
        if (vi == null) {
            LayoutInflater inflater = ((Activity) contextLoc).getLayoutInflater();
            vi = inflater.inflate(layoutResourceId, parent, false);
        }


        TextView label;
        label = (TextView) vi.findViewById(android.R.id.text1);
        label.setSingleLine(false);
        label.setText(myObjsLoc.get(position).getText());

        if(isLargLoc) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, contextLoc.getResources().getDimension(R.dimen.balance_main_text_size));
        }else {
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, contextLoc.getResources().getDimension(R.dimen.btn_text_size_mediem));
        }

        label.setGravity(Gravity.CENTER);

        // Drop-down rows always use black text, whatever the size mode.
        label.setTextColor(contextLoc.getResources().getColor(android.R.color.black));

        label.setPadding(20,20,20,20);

        if(isActiveFontTypeLoc){
            label.setTypeface(clssFixed.font1);
        }

        return vi;
    }
}

/*
 * Binds data rows to list items for three list kinds (full index, favourites and search results),
 * chosen by formType. Each row shows its DataID and a heading rendered as HTML, voweled or plain
 * according to globTashkel. In the index and favourites lists a heart button toggles the favourite
 * flag in both the database and the in-memory row. Tapping the row or its heading opens
 * frmBrowsingPager through static fields, and the position sent depends on the list kind.
 */
package com.jalrivo.hisnarabic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class clssAdapterIndex extends ArrayAdapter<clssDbColsData> {

    Context context;
    int layoutResourceId;
    /**
     * The same list handed to ArrayAdapter, so removing from it changes the adapter's count.
     */
    ArrayList<clssDbColsData> dataList = null;
    clssFixed.KindIndexList formType;
    /**
     * Set only by the search constructor and passed to the pager when a search row is opened.
     */
    String strWordSearch;
    boolean isSmartSearch;

    public interface ChooseIndexListener
    {
        public void onChosenIndex(Integer position);
    }
    /**
     * Stays null with the search constructor; funShowReview checks for null before calling it.
     */
    private ChooseIndexListener m_ChooseIndexListener = null;

    /**
     * Used for the Index and Favourites lists; the search word stays null and smart search false.
     */
    public clssAdapterIndex(Context context, int layoutResourceIdLoc, ArrayList<clssDbColsData> dataListLoc, clssFixed.KindIndexList formTypeLoc, ChooseIndexListener chooseIndexListenerLoc)
    {
        super(context, layoutResourceIdLoc, dataListLoc);
        this.layoutResourceId = layoutResourceIdLoc;
        this.context = context;
        this.dataList = dataListLoc;
        this.formType=formTypeLoc;
        this.m_ChooseIndexListener = chooseIndexListenerLoc;
    }
    /**
     * Used for Search lists, with no choose listener registered.
     */
    public clssAdapterIndex(Context context, int layoutResourceIdLoc, ArrayList<clssDbColsData> dataListLoc, clssFixed.KindIndexList formTypeLoc, String strWordSearchLoc, boolean isSmartSearchLoc)
    {
        super(context, layoutResourceIdLoc, dataListLoc);
        this.layoutResourceId = layoutResourceIdLoc;
        this.context = context;
        this.dataList = dataListLoc;
        this.formType=formTypeLoc;
        this.strWordSearch=strWordSearchLoc;
        this.isSmartSearch=isSmartSearchLoc;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View row = convertView;

        // Reuses a recycled row when one is offered. The cast needs the context to be an Activity,
        // and the layout must contain linControls, textSerNo, textHead and btnIndex.
        if(row == null)
        {
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
        }
        LinearLayout linControls =(LinearLayout)row.findViewById(R.id.linControls);
        final TextView textSerNo =(TextView)row.findViewById(R.id.textSerNo);
        TextView textHead =(TextView)row.findViewById(R.id.textHead);
        final ImageButton btnIndex =(ImageButton)row.findViewById(R.id.btnIndex);

        final Integer intSerNo = dataList.get(position).DataID;
        textSerNo.setText(String.valueOf(intSerNo));

        String strHeadData;
        // globTashkel selects the voweled heading over HeadData1, and either is passed through
        // Html.fromHtml below so its markup is rendered.
        if (clssDbQueryGlobal.globTashkel.getValue())
            strHeadData = dataList.get(position).HeadDataTashkeel;
        else
            strHeadData = dataList.get(position).HeadData1;

        if(formType==clssFixed.KindIndexList.Index || formType==clssFixed.KindIndexList.Fav) {
            textHead.setText(Html.fromHtml(strHeadData));
        }
        else if(formType==clssFixed.KindIndexList.Search) {
            textHead.setText(Html.fromHtml(strHeadData));
        }

        textHead.setTypeface(clssFixed.fontSetting);
        textHead.setTextSize(clssDbQueryGlobal.globFontBrowsingSize.getValue());

        if(formType==clssFixed.KindIndexList.Index || formType==clssFixed.KindIndexList.Fav){
            // IsFav is text: only "true" in any letter case marks a favourite, while null or any
            // other value shows the deselected heart.
            if( Boolean.parseBoolean(dataList.get(position).IsFav))
            {
                clssFixed.SetBackGroundBtn(btnIndex,context.getResources().getDrawable(R.drawable.ic_favorite_selected));
            }
            else
            {
                clssFixed.SetBackGroundBtn(btnIndex,context.getResources().getDrawable(R.drawable.ic_favorite_deselected));
            }
        }
        else if(formType==clssFixed.KindIndexList.Search){
            btnIndex.setVisibility(View.GONE);
        }
        // Both the control area and the heading open the entry, using the DataID and position
        // captured when this row was bound.
        linControls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                funShowReview(intSerNo,position);
            }
        });
        textHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                funShowReview(intSerNo,position);
            }
        });

        if(formType==clssFixed.KindIndexList.Index || formType==clssFixed.KindIndexList.Fav)
        {
            btnIndex.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    ImageButton btn = (ImageButton) v;

                    clssDbQueryData QryData = new clssDbQueryData(context);
                    // The toggle reads the database, then keeps the row's IsFav in step with it, so
                    // a recycled row is bound again with the stored state.
                    Boolean IsFavIdExist = QryData.IsFavIdExist(intSerNo);
                    // The row takes the opposite of the stored state, so an entry the database
                    // marks as favourite gets "false" here before the update below clears it.
                    dataList.get(position).IsFav = String.valueOf(!IsFavIdExist);
                    if (IsFavIdExist) {
                        QryData.update(intSerNo, false);
                        clssFixed.SetBackGroundBtn(btn, context.getResources().getDrawable(R.drawable.ic_favorite_deselected));
                        // In the favourites list an unfavourited entry is removed at once, and
                        // notifyDataSetChanged rebinds the visible rows so their captured
                        // positions match the shorter list.
                        if(formType==clssFixed.KindIndexList.Fav )
                        {
                            dataList.remove(position);
                            notifyDataSetChanged();
                        }
                    } else {
                        QryData.update(intSerNo, true);
                        clssFixed.SetBackGroundBtn(btn, context.getResources().getDrawable(R.drawable.ic_favorite_selected));
                    }
                }
            });
        }

        return row;

    }

    /**
     * The value sent as positionPub depends on the list kind: the index sends the DataID, while
     * favourites and search send the position in this adapter's list. For a row at position 2 with
     * DataID 7, the index sends 7 and the favourites list sends 2.
     */
    private void funShowReview(int intSerNo,int position) {
        if(formType==clssFixed.KindIndexList.Index )
        {
            // Only the index list notifies its chooser, and it does so before the pager starts.
            if (m_ChooseIndexListener != null) {
                m_ChooseIndexListener.onChosenIndex(position);
            }
            frmBrowsingPager.frmType=formType;
            frmBrowsingPager.positionPub=intSerNo;
            Intent intent = new Intent(context, frmBrowsingPager.class);

            context.startActivity(intent);
        }
        else
        if(formType==clssFixed.KindIndexList.Fav )
        {
            frmBrowsingPager.frmType=formType;
            frmBrowsingPager.positionPub=position;
            Intent intent = new Intent( context, frmBrowsingPager.class);
            context.startActivity(intent);
        }
        else if(formType==clssFixed.KindIndexList.Search )
        {
            // Search also passes the search word and smart flag through static fields, set before
            // the Intent starts.
            frmBrowsingPager.isSmartPass=isSmartSearch;
            frmBrowsingPager.strWordPass=strWordSearch;
            frmBrowsingPager.frmType=formType;
            frmBrowsingPager.positionPub=position;
            Intent intent = new Intent(context, frmBrowsingPager.class);
            context.startActivity(intent);
        }
    }

}

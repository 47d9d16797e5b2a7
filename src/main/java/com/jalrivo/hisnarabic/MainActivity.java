/*
 * Serves as the home screen. On creation it loads a heading font, clears stored content when the
 * data version changes and fills each table from its XML loader when empty, then caches the full
 * data list and its size in clssFixed. It then wires six menu buttons to one shared listener, and
 * finally runs a launch counter that may show a rating dialog. Each button opens another screen
 * after setting static fields on that screen's class, because the Intents carry no extras.
 */
package com.jalrivo.hisnarabic;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate; the listener finds the clicked view by comparing it to these
     * references, so they must be set before any click arrives.
     */
    Button btnBrowse,btnIndex,btnFav,btnSearch,btnSetting,btnAbout;
    View.OnClickListener onClickLis=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                Button con=(Button) v;
                Intent intent;

                // Browse opens the pager in Index mode at position 1, while Index and Favourites
                // both open frmIndex and differ only in the static frmType set just before.
                if(con==btnBrowse)
                {
                    frmBrowsingPager.frmType= clssFixed.KindIndexList.Index;
                    frmBrowsingPager.positionPub=1;
                    intent = new Intent( getBaseContext(), frmBrowsingPager.class);
                    startActivity(intent);
                }
                else
                    if(con==btnIndex)
                    {
                        frmIndex.frmType=clssFixed.KindIndexList.Index;
                        intent = new Intent( getBaseContext(), frmIndex.class);
                        startActivity(intent);
                    }
                    else
                        if(con==btnFav)
                        {
                            frmIndex.frmType=clssFixed.KindIndexList.Fav;
                            intent = new Intent( getBaseContext(), frmIndex.class);
                            startActivity(intent);
                        }
                        else
                            if(con==btnSearch) {
                                intent = new Intent( getBaseContext(), frmSearch.class);
                                startActivity(intent);
                            }
                            else
                                if(con==btnSetting) {
                                    intent = new Intent(getBaseContext(), frmSetting.class);
                                    startActivity(intent);
                                }
                                else
                                if(con==btnAbout) {
                                    intent = new Intent(getBaseContext(), frmAbout.class);
                                    startActivity(intent);
                                }

            }
            catch (Exception ex)
            {
                // Any failure while starting a screen is shown as a short toast with the exception
                // message instead of crashing the activity.
                Toast.makeText(getBaseContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }
        }
    };
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and outside the try block, so a missing font asset named by
        // R.string.LFont2 stops the activity instead of being shown as a toast.
        clssFixed.font1 = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.LFont2));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        try {
            clssDbQueryData QryData=new clssDbQueryData(this);
            clssDbQueryReference QryNote=new clssDbQueryReference(this);

            // A stored version other than 4, for example 3, makes both query objects deleteAll
            // before 4 is written back; the count checks below then decide whether each XML loader
            // runs.
            int intVersionCode=4;
            if(clssDbQueryGlobal.globVersionCode.getValue()!=intVersionCode) {
                QryData.deleteAll();
                QryNote.deleteAll();
                clssDbQueryGlobal.globVersionCode.setValue(intVersionCode);
            }

            if(QryData.getDataCount()==0)
            {
                clssDbGetXmlData clsData=new clssDbGetXmlData();
                clsData.funLoad(this);
            }

            if(QryNote.getReferenceCount()==0)
            {
                clssDbGetXmlReference clsNote=new clssDbGetXmlReference();
                clsNote.funLoad(this);
            }

            // The list and its size are cached statically after any reload above, so they reflect
            // the database as it stands at this point.
            clssFixed.listBroswe=QryData.getDataList();
            clssFixed.intMax=clssFixed.listBroswe.size();


            // The font asset path comes from the stored globFontType setting rather than a
            // resource.
            clssFixed.fontSetting = Typeface.createFromAsset(getAssets(), clssDbQueryGlobal.globFontType.getValue());

            btnBrowse=(Button) findViewById(R.id.btnBrowse);
            btnBrowse.setOnClickListener(onClickLis);

            btnIndex=(Button) findViewById(R.id.btnIndex);
            btnIndex.setOnClickListener(onClickLis);

            btnFav=(Button) findViewById(R.id.btnFav);
            btnFav.setOnClickListener(onClickLis);

            btnSearch=(Button) findViewById(R.id.btnSearch);
            btnSearch.setOnClickListener(onClickLis);

            btnSetting=(Button) findViewById(R.id.btnSetting);
            btnSetting.setOnClickListener(onClickLis);

            btnAbout=(Button) findViewById(R.id.btnAbout);
            btnAbout.setOnClickListener(onClickLis);

            clssFixed.setFonts(this,new View[]{btnBrowse,btnIndex,btnFav,btnSearch,btnSetting,btnAbout});

            funRate();
        }
        catch (Exception ex)
        {
            Toast.makeText(this,ex.getMessage(),Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Counts launches while globRateShow is true. The stored count is raised by one, and once it
     * exceeds clssFixed.intToShowRate with a network available, the rating dialog is shown and 0
     * is saved. If intToShowRate were 5, a stored 5 becomes 6, the dialog appears and 0 is saved;
     * offline, 6 is saved and the dialog waits for a later launch with a connection.
     */
    private void funRate()
    {
        if(clssDbQueryGlobal.globRateShow.getValue()) {
            Integer intRateCount=clssDbQueryGlobal.globRateCount.getValue() ;
            intRateCount=intRateCount+1;
            if(intRateCount>clssFixed.intToShowRate)
            {
                if(clssFixed.isNetworkAvailable(this)) {
                    clssDialogRate dialogRate = new clssDialogRate(this);
                    dialogRate.showDialog();
                    intRateCount = 0;
                }
            }
            clssDbQueryGlobal.globRateCount.setValue(intRateCount);
        }
    }
}

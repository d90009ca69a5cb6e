/*
 * Lists the files in the app's files directory as rows in a vertical RecyclerView and loads a
 * banner ad and an interstitial ad once ad setup reports completion. loadRecordFiles fills
 * parallel path and name arrays in reverse listing order and hands them to RecordAdapter, whose
 * rows split each name into district, block, mouza and number fields. Each row's delete, share and
 * view controls get listeners built from the adapter and that row's holder. Back presses show the
 * interstitial when one is held instead of finishing.
 */
package bravatra.westbengallandrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.AdsSetup;
import app.callbacks.DeleteRecordClickListener;
import app.callbacks.SavedRecordCallback;
import app.callbacks.ShareRecordClickListener;
import app.callbacks.ViewRecordClickListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;

public class Saved_Record extends AppCompatActivity{
    public RecyclerView recyclerView;
    public File[] files;
    public String[] filePaths;
    public String[] fileNames;
    /**
     * Write cursor for the two arrays; it runs from files.length-1 down to -1 as the listing is
     * copied.
     */
    public int fileIndex;
    public AdView bannerAd ;
    public InterstitialAd interstitialAd;



    /**
     * Must run after setContentView, because it looks up the RecyclerView. When the files
     * directory is not a directory the arrays stay null and the adapter reports zero rows. For
     * example, a listing a, b, c is stored as c, b, a, since a goes to index 2 and c to index 0;
     * File.listFiles promises no particular order, so the displayed order follows whatever that
     * listing returns.
     */
    public void loadRecordFiles(){
         File filesDir = getFilesDir();
        if (filesDir.isDirectory())
        {

            files =filesDir.listFiles();
            // Both arrays get the listing's length, so index i in one describes the same file as
            // index i in the other.
            filePaths = new String[files.length];
            fileNames = new String[files.length];

            // fill the arrays in reverse order of the directory listing
            fileIndex = files.length-1;
                for (int i = 0; i<files.length;i++){

                    filePaths[fileIndex] = files[i].getAbsolutePath();
                    fileNames[fileIndex] = files[i].getName();
                    fileIndex--;

                }
    }

        recyclerView = findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size tells the RecyclerView that changes to its items do not change its own size.
        recyclerView.setHasFixedSize(true);
        RecordAdapter recordAdapter = new RecordAdapter(filePaths,fileNames,Saved_Record.this);

        recyclerView.setAdapter(recordAdapter);
    }
    @Override
    public void onBackPressed() {
        // With an interstitial held, showing it takes the place of finishing here; without one,
        // the activity finishes.
        if (interstitialAd != null) {
            interstitialAd.show(Saved_Record.this);
        } else {
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recordfiles);
        Intent parentIntent = getIntent();
        int adsignal = parentIntent.getIntExtra("sig",0);
       // The list is built before the ad setup starts, so it appears however the ads turn out.
       loadRecordFiles();
        bannerAd = findViewById(R.id.add);
        // Ads are requested only after AdsSetup reports completion; the interstitial load result
        // goes to SavedRecordCallback, which is given this activity.
        AdsSetup.initialize(Saved_Record.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                initializationStatus.getAdapterStatusMap();
                AdRequest bannerRequest = new AdRequest.Builder().build();
                bannerAd.loadAd(bannerRequest);
                InterstitialAd.load(Saved_Record.this,getString(R.string.intertial),new AdRequest.Builder().build()
                ,new SavedRecordCallback(Saved_Record.this));

            }
        });
        // A failed banner load sets the banner view to GONE.
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                bannerAd.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Adapter over the parallel arrays from loadRecordFiles, built with this activity as its
     * context; rows are bound from fileName, while the row count comes from dataFilePaths.
     */
    public class RecordAdapter extends RecyclerView.Adapter {
        public String[] dataFilePaths;
        public Context recContext;
        public String[] fileName;

       /**
        * Besides the row views, each holder keeps the context and the same path and name arrays
        * that the adapter holds.
        */
       public class RecordViewHolder extends RecyclerView.ViewHolder{
            public TextView dist;
            public TextView block;
            public TextView mouza;
            public TextView label;
            public TextView number;
            public RelativeLayout deleteElement;
            public RelativeLayout shareElement;
            public RelativeLayout pdfviewElement;
            public Context context;
            public String[] dataFilePaths;
            public String[] fileName;

            public RecordViewHolder(View itemView, Context context, String [] dataFilePaths,
                                    String [] fileName) {
                super(itemView);
                dist = itemView.findViewById(R.id.dist);
                block = itemView.findViewById(R.id.block);
                mouza = itemView.findViewById(R.id.mouza);

                label = itemView.findViewById(R.id.plot_name);
                number = itemView.findViewById(R.id.plot_no);
                deleteElement = itemView.findViewById(R.id.delete_element);
                shareElement = itemView.findViewById(R.id.share_element);
                pdfviewElement = itemView.findViewById(R.id.pdfview);
                this.context = context;
                this.dataFilePaths = dataFilePaths;
                this.fileName = fileName;

            }
        }
        public RecordAdapter(String[] dataFilePaths, String [] fileName, Context recContext){

           this.dataFilePaths = dataFilePaths;
            this.recContext = recContext;
            this.fileName = fileName;

        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View rowView = inflater.inflate(R.layout.contactholders,parent,false);
            return new RecordAdapter.RecordViewHolder(rowView, recContext,dataFilePaths,fileName);
        }

        // Involves populating data into the item through holder
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
        final String extractFileName = fileName[position];

            // A name with fewer than four underscore tokens, such as notes.pdf, throws at
            // dataTokens[3]; the catch then shows the whole name in the mouza field and clears the
            // other fields.
            try {
                // file names look like dist_block_mouza_number[_number]_type.pdf
                String[] dataTokens = extractFileName.split("_");
                int tokensLength = dataTokens.length;
                String plotLabel ;

                 // Six tokens mean a two-part number, so D_B_M_12_3_1.pdf shows 12/3; any other
                 // count uses token 3 alone, so D_B_M_45_2.pdf shows 45.
                 if (tokensLength==6) {
                     plotLabel = dataTokens[3] + "/"+dataTokens[4];
                 }
                 else
                 {
                     plotLabel = dataTokens[3];
                 }
                recordViewHolder.dist.setText("Dist:- "+dataTokens[0]);
                recordViewHolder.block.setText("Block:- "+ dataTokens[1]);
                recordViewHolder.mouza.setText("\u09ae\u09cc\u099c\u09be:- "+dataTokens[2]);
                recordViewHolder.number.setText(plotLabel);
                // Only a final token of 1.pdf, in any letter case, gets the plot label; any other
                // ending, such as 2.pdf, gets the khatiyan label.
                if (dataTokens[tokensLength-1].equalsIgnoreCase("1.pdf"))
                recordViewHolder.label.setText("Plot/" +
                                "\u09a6\u09be\u0997:-");
                else recordViewHolder.label.setText("Khatiyan/" +
                        "\u0996\u09a4\u09bf\u09df\u09be\u09a8:-");



            } catch (Exception ex) {recordViewHolder.mouza.setText("" +extractFileName);
                // A recycled row keeps no text from its earlier file.
                recordViewHolder.dist.setText("");
                recordViewHolder.block.setText("");
                recordViewHolder.number.setText("");
                recordViewHolder.label.setText("");
            }
            // Listeners are rebuilt on every bind with the current holder, so a recycled row's
            // controls act through the holder it now carries.
            recordViewHolder.deleteElement.setOnClickListener(new DeleteRecordClickListener(RecordAdapter.this,recordViewHolder));
            recordViewHolder.shareElement.setOnClickListener(new ShareRecordClickListener(RecordAdapter.this,recordViewHolder));
            recordViewHolder.pdfviewElement.setOnClickListener(new ViewRecordClickListener(RecordAdapter.this,recordViewHolder));

        }

        // Returns the total count of items in the list
        @Override
        public int getItemCount() {
            // Null arrays, left when the files directory is not a directory, give an empty list
            // instead of an exception.
            if (dataFilePaths==null){return 0;}
            return dataFilePaths.length;
        }
    }


}

/*
 * Lists the files saved in a folder under the public DCIM directory and lets each row be deleted,
 * shared or opened. loadFiles reads the folder into two parallel arrays of paths and names, in the
 * reverse of the order listFiles returns. It then hands those arrays to a new FileAdapter and
 * attaches the adapter to the RecyclerView. onCreate lists the files before asking for storage
 * write permission on API 23 and above, and a granted result lists them again. Each bound row gets
 * three click listeners, built from the adapter and that row's holder.
 */
package bravatra.westbengallandrecord;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.callbacks.ShowfilesDeleteClickListener;
import app.callbacks.ShowfilesShareClickListener;
import app.callbacks.ShowfilesViewClickListener;

import java.io.File;

public class Showfiles extends AppCompatActivity {
    public RecyclerView recyclerView;
    /**
     * Filled by loadFiles; stays null if the folder is not a directory, and then getItemCount
     * reports zero rows.
     */
    public File[] files;
    public String filePaths[], fileNames[];
    /**
     * Write cursor for the reverse copy in loadFiles; it ends at -1 after each load.
     */
    public int fileIndex=0;

    //On Create Activity
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showfiles);
        loadFiles();    //Load all Users's files
        if(android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is not checked in onRequestPermissionsResult, so any granted
                // first result reloads the list.
                ActivityCompat.requestPermissions(Showfiles.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The files were listed before the prompt, so they are listed again once it is granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            loadFiles();
    }

    //Load All Files
    public void loadFiles()
    {
        // Each call builds a new adapter, so the rows show the folder as it is at that moment;
        // calling it again refreshes the list.
        File path= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM+"/Bravatra Land Record/");
        // mkdir creates only the last folder level; if that fails, isDirectory below is false and
        // the arrays keep their earlier values, which are null on the first load.
        if(path.exists()==false)
            path.mkdir();
        if(path.isDirectory()) {
            files = path.listFiles();
            filePaths = new String[files.length];
            fileNames =new String[files.length];
            // Example with listFiles giving a, b, c: fileIndex starts at 2, so a lands at index 2,
            // b at 1 and c at 0, and the list shows c, b, a.
            fileIndex=files.length-1;
            //Store the files in reverse order
            for (int i = 0; i < files.length; i++) {
                filePaths[fileIndex]= files[i].getAbsolutePath();
                fileNames[fileIndex]= files[i].getName();
                fileIndex--;
            }
        }
        recyclerView=findViewById(R.id.rv);
        LinearLayoutManager manager=new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // The adapter keeps the arrays it is given, and each load creates new arrays, so an
        // adapter attached earlier still holds the old data.
        Showfiles.FileAdapter fileAdapter=new Showfiles.FileAdapter(filePaths,fileNames, this);
        recyclerView.setAdapter(fileAdapter);
    }

    //File Adapter to manage recyclerview view using file data and info

    public class FileAdapter extends RecyclerView.Adapter<Showfiles.FileAdapter.FileViewHolder>
    {
        public String paths[], names[];
        public Context context;
        //Set data
        public FileAdapter(String paths[], String names[], Context context)
        {
            this.paths=paths;
            this.context=context;
            this.names=names;
        }

        //Return count of elements
        @Override
        public int getItemCount() {
            // A null paths array, left by a load where the folder was not a directory, gives zero
            // rows instead of an exception.
            return paths == null ? 0 : paths.length;
        }

        //Set items in recyler view
        @Override
        public void onBindViewHolder(@NonNull Showfiles.FileAdapter.FileViewHolder holder, int position) {

            // File names are read as underscore-separated fields: district, block, mouza, then the
            // number. With fewer than four, the row shows the whole name, as Saved_Record does.
            String fileName=names[position];
            String plotLabel, lastField;
            try {
                // For D_B_M_12_3_1.pdf the split gives six fields, so the label is 12/3 and the
                // last field 1.pdf selects the first heading. For D_B_M_45_2.pdf, five fields give
                // the label 45 and the second heading.
                String details[]=fileName.split("_");
                int fieldCount=details.length;
                if(fieldCount==6)
                    plotLabel=details[3]+"/"+details[4];
                else
                    plotLabel=details[3];
                lastField=details[fieldCount-1];
                // Only a last field equal to 1.pdf, in any letter case, picks the first heading;
                // every other ending picks the second.
                if(lastField.equalsIgnoreCase("1.pdf")==true)
                    holder.plotNameText.setText("Plot/দাগ:-");
                else
                    holder.plotNameText.setText("Khatiyan/\u0996\u09a4\u09bf\u09df\u09be\u09a8:-");
                holder.plotNoText.setText(plotLabel);
                holder.distText.setText("Dist:- "+details[0]);
                holder.blockText.setText("Block:- "+details[1]);
                holder.mouzaText.setText("\u09ae\u09cc\u099c\u09be:- "+details[2]);
            } catch (ArrayIndexOutOfBoundsException ex) {
                holder.plotNameText.setText("");
                holder.plotNoText.setText("");
                holder.distText.setText("");
                holder.blockText.setText("");
                holder.mouzaText.setText(fileName);
            }
            // New listeners are set on each bind, because a recycled holder would otherwise keep
            // the listeners of the row it showed before.
            holder.deleteLayout.setOnClickListener(new ShowfilesDeleteClickListener(this, holder));
            holder.shareLayout.setOnClickListener(new ShowfilesShareClickListener(this, holder));
            holder.pdfLayout.setOnClickListener(new ShowfilesViewClickListener(this, holder));

        }

        //Create a view holder for a recyler view item
        @NonNull
        @Override
        public Showfiles.FileAdapter.FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.contactholders,parent,false);
            // The holder receives both the paths and the names, but stores only the paths and the
            // context.
            Showfiles.FileAdapter.FileViewHolder fileViewHolder=new Showfiles.FileAdapter.FileViewHolder(view, context, paths, names);
            return fileViewHolder;
        }

        public class FileViewHolder extends RecyclerView.ViewHolder
        {
            public String paths[];
            public Context context;
            public TextView distText, blockText, mouzaText, plotNameText, plotNoText;
            public RelativeLayout deleteLayout, shareLayout, pdfLayout;
            public FileViewHolder(View itemView, Context context, String paths[], String names[])
            {
                super(itemView);
                distText=itemView.findViewById(R.id.dist);
                blockText=itemView.findViewById(R.id.block);
                mouzaText=itemView.findViewById(R.id.mouza);
                plotNameText=itemView.findViewById(R.id.plot_name);
                plotNoText=itemView.findViewById(R.id.plot_no);
                deleteLayout=itemView.findViewById(R.id.delete_element);
                shareLayout=itemView.findViewById(R.id.share_element);
                pdfLayout=itemView.findViewById(R.id.pdfview);
                this.context=context;
                this.paths=paths;
            }

        }
    }
}

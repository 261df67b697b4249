/*
 * List adapter for phrase rows whose entries are encoded as text###savedFlag###id, where the text
 * part is itself split by ## into phrase, transcription and translation. Each row gets four
 * buttons: copy, share, save toggle and play voice. Each button's id is the row position plus an
 * offset for that button, and each click handler subtracts the same offset to find the entry
 * again. The save toggle writes the flag through TestAdapter and rewrites the entry in itemname,
 * so later getView calls draw the new state.
 */
package com.fenvotia.smphrasebookruen;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

public class CustomListAdapterItems extends ArrayAdapter<String>
{
    private final Activity context;
    private final String[] itemname;
    /**
     * Index 0 is drawn on the save button when the flag is 0 and index 1 when it is 1. Indexes 2
     * to 4 are the share, voice and copy icons.
     */
    Integer[] imgid;
    int setthisimg;
    TestAdapter db;
    ImageButton btnshare,btnsaved,btnvoice,btncopy;
    SsmUniversalClass ssmUClass;
    SsmGetVc SMvc;
    MediaPlayer mp;

    public CustomListAdapterItems(Activity context, String[] itemname) {
        super(context, R.layout.custom_list_items, itemname);
        this.context=context;
        this.itemname=itemname;
        db = new TestAdapter(getContext());
        ssmUClass = new SsmUniversalClass(context);
        SMvc = new SsmGetVc();
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
        LayoutInflater inflater=context.getLayoutInflater();
        View rowView=inflater.inflate(R.layout.custom_list_items, null,true);
        String[] itmn = itemname[position].split("###");
        imgid=new Integer[]
                {
                        R.drawable.a0,R.drawable.a1,R.drawable.sh,R.drawable.pvoice,R.drawable.btn_copy
                };
        // Only the flag 1 selects the second icon, and any other number selects the first. A value
        // that is not a number throws NumberFormatException.
        if (Integer.valueOf(itmn[1]) == 1) {
            setthisimg = 1;
        }
        else
            setthisimg = 0;

        // Needs at least three parts: "a##b##c" shows a, [ b ] and c, while "a##b" throws
        // ArrayIndexOutOfBoundsException at the third part.
        String[] splittedTxt = itmn[0].split("##");
        TextView txtTitle = rowView.findViewById(R.id.txtContent);
        txtTitle.setText(splittedTxt[0]);
        txtTitle = rowView.findViewById(R.id.txtTran);
        txtTitle.setText("[ " + splittedTxt[1] + " ]");
        txtTitle = rowView.findViewById(R.id.txtEng);
        txtTitle.setText(splittedTxt[2]);


        btnshare = rowView.findViewById(R.id.btnshare);
        btnshare.setBackgroundResource(imgid[2]);


        btnsaved = rowView.findViewById(R.id.btnsave);
        btnsaved.setBackgroundResource(imgid[setthisimg]);
        btnvoice = rowView.findViewById(R.id.btn_play_voice);
        btnvoice.setBackgroundResource(imgid[3]);

        btncopy = rowView.findViewById(R.id.btncopy);
        btncopy.setBackgroundResource(imgid[4]);


        // The offsets keep the four buttons' ids apart: for position 3 the ids are 200003, 4,
        // 100003 and 40003. The handlers recover the position by subtracting the same offsets, so
        // these values and the handlers must change together.
        btnvoice.setId(200000 + position);
        btnshare.setId(position + 1);
        btnsaved.setId(100000 + position);

        btncopy.setId(position + 40000);

        btncopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int copyThis = view.getId() - 40000;
                String txtToCopy = itemname[copyThis].split("###")[0];
                // Copied and shared text joins the parts with a semicolon and a blank line instead
                // of ##.
                txtToCopy = txtToCopy.replace("##",";\n\n");
                ssmUClass.copyToClip(txtToCopy);
            }
        });


        btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int thisid = view.getId() - 1;
                String textToShare = itemname[thisid].split("###")[0];
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, textToShare.replace("##", ";\n\n"));
                sendIntent.setType("text/plain");
                getContext().startActivity(sendIntent);


               }
        });
        btnsaved.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
             db.open();
             // The entry is rebuilt with the flipped flag, so "x###1###7" becomes "x###0###7". It
             // is stored back into itemname, which is the same array reference the caller passed
             // in.
             int row  = view.getId() - 100000;
             String savedFlag = itemname[row].split("###")[1];
             String itemId = itemname[row].split("###")[2];
             String newItemName = "";
             if (Integer.parseInt(savedFlag) == 1) {
                 db.UpdateRecord(itemId, "0");
                 view.setBackgroundResource(imgid[0]);
                 newItemName =  itemname[row].split("###")[0] + "###" + "0" + "###" +itemId;

             }
            else
             {
                 db.UpdateRecord(itemId,"1");
                 view.setBackgroundResource(imgid[1]);
                 newItemName = itemname[row].split("###")[0] + "###" + "1" + "###" +itemId;

             }
             itemname[row] = newItemName;

             db.close();



         }
     });
        btnvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int thisId = view.getId() - 200000;
                // The third field, the record id, is parsed to an int and passed through
                // SMvc.getVcPb, and the result goes to playThisVoice.
                String itemIdText = itemname[thisId].split("###")[2];
                int itemId = Integer.parseInt(itemIdText);



                ssmUClass.playThisVoice(SMvc.getVcPb(itemId));




            }
        });

        return rowView;

    }

}

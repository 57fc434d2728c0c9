/*
 * Shows the signs of one chosen category in a grid, with the category name and description taken
 * from the starting intent. The static ReviseActivity.category list and the position extra are
 * handed to WarningSignAdapter, which fills the grid; tapping a sign does nothing.
 */
package com.eldatix.eldatix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldatix.eldatix.adapters.WarningSignAdapter;

public class WarningSignActivity extends Activity {
		ImageView back_btn;
		GridView  gridView; 
		TextView txt_description, warningSigns;
		
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        System.out.println("oncreate of warning sign");
	        setContentView(R.layout.warnings_sign_activity);
	        
	        warningSigns= (TextView) findViewById(R.id.warningSigns);
	        txt_description = (TextView)findViewById(R.id.txt_description);
	   
	        gridView = (GridView)findViewById(R.id.grid_view);
	        
	        back_btn= (ImageView) findViewById(R.id.back_btn);
	        back_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					System.out.println("back press of warning sign");
					finish();
					
				}
			});
	        
	        // The starter supplies currentPosition, categoryName and description; a missing name
	        // or description leaves its text view empty, and a missing position becomes 0.
	        Intent i = getIntent();
	        int pos = i.getIntExtra("currentPosition", /*default value*/0);
	        String categoryName = i.getStringExtra("categoryName");
	        String description = i.getStringExtra("description");

	        //set title and description of the selected category
	        warningSigns.setText(categoryName);
            txt_description.setText(description);
            Log.d("Clicked Position"+pos,"Clicked Position"+pos);
            
            // ReviseActivity.category is a static list, so it must already be filled before this
            // screen opens.
            WarningSignAdapter adapter=new WarningSignAdapter(WarningSignActivity.this, ReviseActivity.category, pos);
            gridView.setAdapter(adapter);

            // Taps are accepted but have no effect.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					
					
				}
			});
	        
	      
	    }
}

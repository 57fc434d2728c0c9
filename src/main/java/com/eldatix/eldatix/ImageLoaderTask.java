/*
 * Decodes an image file off the UI thread and shows it in an ImageView. The file path is taken
 * from the view's tag when the task is constructed.
 */
package com.eldatix.eldatix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

public class ImageLoaderTask extends AsyncTask<Object, Void, Bitmap> {

         ImageView imgView;
         String url;

    public ImageLoaderTask(ImageView imgView)
    {
        this.imgView = imgView;
        this.url = imgView.getTag().toString();
        System.out.println(url);
    }

   @Override
   protected Bitmap doInBackground(Object... params) {
       Bitmap bitmap = BitmapFactory.decodeFile(url);
         return bitmap;
   }

   @Override
   protected void onPostExecute(Bitmap result) {
       // The tag is read again because the view may have been given a new path in the meantime; in
       // that case the decoded result is dropped rather than shown.
       if(imgView.getTag().toString().equals(url))
        {
            if(result !=null && imgView !=null)
              imgView.setImageBitmap(result);
            else
                System.out.println("result null");
            super.onPostExecute(result);
            
        }
   }
}

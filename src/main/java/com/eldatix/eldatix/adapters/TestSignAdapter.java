/*
 * Backs the test screen's category grid. Each cell shows a category name, its picture and three
 * stacked progress bars that summarise stored test results for that category. The constructor
 * decodes every category picture once into a list kept parallel to the category list, so that list
 * must not change size afterwards. On each bind, getView parses the category id and runs three
 * OrmLite count queries against the application's Tests DAO, one per status value. It turns the
 * counts into percentages and blurs paid pictures unless the paid status read at construction is
 * 1.
 */
package com.eldatix.eldatix.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.eldatix.eldatix.ImageLoaderTask;
import com.eldatix.eldatix.R;
import com.eldatix.eldatix.TestActivity;
import com.eldatix.eldatix.applicationclass.RoadSignApplicationActivity;
import com.eldatix.eldatix.beanclass.GridBean;
import com.eldatix.eldatix.dataManager.Tests;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TestSignAdapter extends BaseAdapter {
    private Context mContext;
    Tests tests;
    ImageLoaderTask task;

    private List<GridBean> gridArrayList;
    private LayoutInflater inflater;
    /**
     * Bitmaps by position, filled in the constructor; getView reads this list at index position,
     * so it must line up with gridArrayList.
     */
    ArrayList<Bitmap> imageList = new ArrayList<Bitmap>();
    private String category_Name;
    private Bitmap bmp;
    public int paidStatus;

    // Constructor
    public TestSignAdapter(TestActivity testActivity,
                           List<GridBean> categoryList, Tests tests) {
        mContext = testActivity;
        this.tests = tests;
        gridArrayList = categoryList;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int i = 0;
        while (i < categoryList.size()) {
            // BitmapFactory.decodeFile returns null for an unreadable path, and that null is kept
            // in the list and later set as the image.
            imageList.add(BitmapFactory.decodeFile(gridArrayList.get(i).getCat_image()));
            i++;
        }

        paidStatus = RoadSignApplicationActivity.paidStatus;
    }

    @Override
    public int getCount() {
        return gridArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View list = convertView;
        if (convertView == null) {


            holder = new ViewHolder();
            // Inflating with the parent and false gives the row layout params from the parent
            // without attaching it; the holder caches the lookups so recycled rows skip
            // findViewById.
            convertView = inflater.inflate(R.layout.row_test_grid, parent, false);
            holder.textView = (TextView) convertView.findViewById(R.id.item_text);
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_image);
            holder.progressRed = (ProgressBar) convertView.findViewById(R.id.red);
            holder.progressGrey = (ProgressBar) convertView.findViewById(R.id.grey);
            holder.progressGreen = (ProgressBar) convertView.findViewById(R.id.green);
            holder.verticaldivider=(ImageView) convertView.findViewById(R.id.verticaldivider);
            holder.item_Image1 = (ImageView) convertView.findViewById(R.id.item_image7);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        // The id must be numeric text, since Integer.parseInt throws NumberFormatException
        // otherwise.
        String Id = gridArrayList.get(position).getId();
        holder.progressRed.setMax(100);
        holder.progressGreen.setMax(100);
        holder.progressGrey.setMax(100);
        // Each bind runs these three counts, and each helper calls countOf twice, once for its log
        // line and once for the result.
        int CorrectAnswer = getCorrectAnswers(Integer
                .parseInt(Id));
        int UnAnswer = getUnAnswered(Integer.parseInt(Id));
        int WrongAnswer = getWrongAnswers(Integer
                .parseInt(Id));
        int totalQuestions = CorrectAnswer + UnAnswer
                + WrongAnswer;
        System.out.println("pos " + position);
        // Stacked bars: red fills the whole bar, grey and green are drawn on top
        if (totalQuestions > 0) {
            System.out.println("if part");
            // Integer division truncates. For 3 correct, 2 unanswered and 5 wrong out of 10, green
            // is 30, grey 30+20 = 50 and red 100, so green covers 0–30, grey 30–50 and red shows
            // 50–100; 1 correct of 3 gives 33.
            int CorrectcalculatePercentage = CorrectAnswer * 100
                    / totalQuestions;
            int UnAnseralculatePercentage = UnAnswer * 100
                    / totalQuestions;
            // Grey holds the cumulative correct-plus-unanswered share, so its visible part starts
            // where green ends.
            UnAnseralculatePercentage = CorrectcalculatePercentage
                    + UnAnseralculatePercentage;
            int WrongcalculatePercentage = 100;
            holder.progressGreen.setProgress(CorrectcalculatePercentage);
            holder.progressRed.setProgress(WrongcalculatePercentage);
            holder.progressGrey.setProgress(UnAnseralculatePercentage);
            Log.i("percentages*****", "correct " + CorrectcalculatePercentage
                    + " wrong " + WrongcalculatePercentage + " unanswered "
                    + UnAnseralculatePercentage);
        } else {
            // With no stored rows the whole bar shows grey, as if every question were unanswered.
            holder.progressGreen.setProgress(0);
            holder.progressRed.setProgress(0);
            holder.progressGrey.setProgress(100);
        }

        category_Name = gridArrayList.get(position).getName();

        bmp = imageList.get(position);

        String paid = gridArrayList.get(position).getPaid();

        // paidStatus 1 shows every picture plain; otherwise only beans whose paid value is "1" are
        // blurred.
        if (paidStatus == 1) {
            System.out.println("paidstatus");
            holder.imageView.setImageBitmap(bmp);
        } else {
            if (paid.equals("1")) {
                Bitmap final_Bitmap = BlurImage(bmp);
                holder.imageView.setImageBitmap(final_Bitmap);
            } else {
                holder.imageView.setImageBitmap(bmp);
            }
        }

        holder.textView.setText(category_Name);

        return convertView;
    }

    class ViewHolder {
        public TextView textView;
        public ImageView imageView;
        public ProgressBar progressRed, progressGreen, progressGrey;
        public ImageView item_Image1;
        public ImageView verticaldivider;
    }

    private int getCorrectAnswers(int testId) {

        int correctAnswers = 0;
        try {
            // The application context must be a RoadSignApplicationActivity or this cast throws
            // ClassCastException, which is not caught here.
            QueryBuilder<Tests, Integer> queryBuilder = ((RoadSignApplicationActivity) mContext
                    .getApplicationContext()).getHelper().getTestDao()
                    .queryBuilder();
            Where<Tests, Integer> cond = queryBuilder.where();
            // Counts rows of this category with status 1 as correct; the wrong and unanswered
            // helpers use status 0 and 3, so rows with any other status are counted by none of
            // them.
            cond.and(cond.eq("categoryId", testId), cond.eq("status", 1));
            Log.d("getCorrectAnswers:" + queryBuilder.countOf(),
                    "getCorrectAnswers:" + queryBuilder.countOf());
            correctAnswers = (int) queryBuilder.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return correctAnswers;
    }

    private int getWrongAnswers(int testId) {
        int wrongAnswers = 0;

        try {
            QueryBuilder<Tests, Integer> queryBuilder = ((RoadSignApplicationActivity) mContext
                    .getApplicationContext()).getHelper().getTestDao()
                    .queryBuilder();
            Where<Tests, Integer> cond = queryBuilder.where();
            cond.and(cond.eq("categoryId", testId), cond.eq("status", 0));
            Log.d("getWrongAnswers:" + queryBuilder.countOf(),
                    "getWrongAnswers:" + queryBuilder.countOf());
            wrongAnswers = (int) queryBuilder.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return wrongAnswers;

    }

    private int getUnAnswered(int testId) {
        int unAnswered = 0;
        try {
            QueryBuilder<Tests, Integer> queryBuilder = ((RoadSignApplicationActivity) mContext
                    .getApplicationContext()).getHelper().getTestDao()
                    .queryBuilder();
            Where<Tests, Integer> cond = queryBuilder.where();
            // Same query shape as getCorrectAnswers, with status 3.
            cond.and(cond.eq("categoryId", testId), cond.eq("status", 3));
            Log.d("getUnAnswered:" + queryBuilder.countOf(),
                    "getUnAnswered:" + queryBuilder.countOf());
            unAnswered = (int) queryBuilder.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return unAnswered;

    }

    /**
     * Same blur as in ReviseSignAdapter: radius 21 of a 25 maximum, with the unblurred input
     * returned on any exception.
     */
    Bitmap BlurImage(Bitmap input) {
        Bitmap bitmap;
        try {
            RenderScript rsScript = RenderScript.create(mContext);
            Allocation alloc = Allocation.createFromBitmap(rsScript, input);

            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rsScript, Element.U8_4(rsScript));
            blur.setRadius(21);
            blur.setInput(alloc);

            bitmap = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
            Allocation outAlloc = Allocation.createFromBitmap(rsScript, bitmap);

            blur.forEach(outAlloc);
            outAlloc.copyTo(bitmap);

            rsScript.destroy();
        } catch (Exception e) {
            bitmap = input;
        }

        return bitmap;
    }

}

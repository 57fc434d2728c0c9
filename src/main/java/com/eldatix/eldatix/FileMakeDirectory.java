/*
 * Creates directories on demand. MainFileDirectory builds a RoadSignDirectory folder inside the
 * app's external files directory and keeps both paths in fields. The other methods take a parent
 * File and append a fixed or caller-supplied child name. Each method checks whether the path
 * exists, calls mkdirs so that missing parents are created as well, and returns the File without
 * checking whether mkdirs succeeded.
 */
package com.eldatix.eldatix;

import android.content.Context;

import java.io.File;

public class FileMakeDirectory {
	
	private File sdcard;
	 private File directory;
	
	public File MainFileDirectory(Context context){
		
		  sdcard = context.getExternalFilesDir(null);
  	    directory = new File (sdcard.getPath()+"/RoadSignDirectory");	
  	    if (!directory.exists()) {
	        directory.mkdirs(); }
	    
		return directory;

	
}
	public File QuestionDirectory(File question){
		
		File QuestionDirectory = new File (question.getPath()+"/Questions");
		  

	    if (!QuestionDirectory.exists()) {
	    	QuestionDirectory.mkdirs(); }
		
		  return QuestionDirectory;
	}

	
	public File CategoryDirectory(File question){
		
		File category = new File (question.getPath()+"/Category");
		  

	    if (!category.exists()) {
	    	category.mkdirs(); }
		
		  return category;
	}	
	public File QImageDirectory(File qImage, String imagename){
		
		// Names are joined with '/', so an imagename such as a/b yields two nested levels, and
		// mkdirs creates both.
		File QuestionImage = new File (qImage.getPath()+"/"+imagename);
		  

	    if (!QuestionImage.exists()) {
	    	QuestionImage.mkdirs(); }
		
		  return QuestionImage;
	}
	public File QSawal(File qImage){
		
		File Qsawal = new File (qImage.getPath()+"/Questions");
		  

	    if (!Qsawal.exists()) {
	    	Qsawal.mkdirs(); }
		
		  return Qsawal;
	}
	public File CategoryImageDirectory(File dir,String id){
		
		File QuestionImage = new File (dir.getPath()+"/"+id);
		  

	    if (!QuestionImage.exists()) {
	    	QuestionImage.mkdirs(); }
		
		  return QuestionImage;
	}	
}

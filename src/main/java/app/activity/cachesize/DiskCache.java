/*
 * Stores and loads text on disk as one file per key, in a folder named after a numeric code, with
 * the file name produced by CacheKeys.toFileName. write replaces the whole file; read joins the
 * file's lines into one string and gives an empty string when no file exists. Errors in either
 * method are printed and swallowed, so callers never see an exception.
 */
package app.activity.cachesize;

import app.util.CacheKeys;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class DiskCache {

	public String cacheDir;
	
	public DiskCache(String cacheDir){
		// Every path built below starts with this prefix, which always ends in a slash; a root of
		// "/data" becomes "/data/sm_cache/".
		this.cacheDir = cacheDir + "/sm_cache/";
	}
	
	public void write(int code, String key, String content){
		BufferedWriter writer = null;
		try {
			String md5key = CacheKeys.toFileName(key);
			// With code 5 the path is <cacheDir>5/<name>.txt, so the same key stored under two
			// different codes lands in two separate files.
			String filename = cacheDir + code + "/" + md5key + ".txt";
			File file = new File(filename);
			File parentDir = file.getParentFile();
			if(!parentDir.exists()){
				parentDir.mkdirs();
			}
			
			// Passing false truncates the file, so a second write for the same key and code
			// replaces the old text instead of adding to it.
			FileOutputStream outputStream = new FileOutputStream(filename, false);
			writer = new BufferedWriter(new OutputStreamWriter(outputStream));
			// The leading blank line is read back as an empty first line, which adds nothing to
			// the string that read builds.
			writer.newLine();
			writer.write(content);
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(writer!=null){
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public String read(int code, String key){
		BufferedReader reader = null;
		StringBuilder builder = new StringBuilder();
		try {
			String md5key = CacheKeys.toFileName(key);
			String filename = cacheDir + code + "/" + md5key + ".txt";
			File file = new File(filename);
			if(file.exists()){
				FileInputStream inputStream = new FileInputStream(filename);
				reader = new BufferedReader(new InputStreamReader(inputStream));
				String line = null;
				while((line = reader.readLine())!=null){
					// readLine strips line breaks, so text written with newlines comes back as a
					// single joined line.
					builder.append(line);
				}
			}
		} catch (FileNotFoundException e) {
			// the file is gone: return whatever was read so far
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			if(reader!=null){
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
			
		// This is an empty string when the file is missing or reading failed before any line was
		// appended.
		return builder.toString();
	}
}

/*
 * Stores and reads single integers in the app's private file storage, through a static Context
 * that setContext must set before any other method runs. escribirFicheroUnEntero replaces the
 * named file with one four-byte int. leerFicheroUnEntero reads that int back. When the file is
 * missing or holds fewer than four bytes, it returns 0 and rewrites the file as 0, so later reads
 * find a valid file.
 */
package pelvetro.frozendeath;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Recursos 
{	
	public static Bitmap sBitmapBloqueArcanoidBasico;
	
	private static Context sContext;	
	
	private static final BitmapFactory.Options sBitmapOptions = new BitmapFactory.Options();

	public static void setContext(Context context)
	{
		sContext = context;
	}
	
	public static void escribirFicheroUnEntero(String nombre, int dato)
	{
		// Any previous file is removed first, so only the new four bytes remain.
		sContext.deleteFile(nombre);

    	try {
    		FileOutputStream fos = sContext.openFileOutput(nombre, Context.MODE_PRIVATE);
    		DataOutputStream os = new DataOutputStream(new BufferedOutputStream(fos));

    		// DataOutputStream writes the int as four big-endian bytes, which is the layout
    		// readInt in leerFicheroUnEntero expects.
    		os.writeInt(dato);
    		
    		
			// Closing flushes the BufferedOutputStream; without it the buffered bytes might never
			// reach the file.
			os.close();
		} 
    	catch (IOException e) 
    	{
    		// The failure is only logged, and the caller gets no result to check.
    		Log.e("Tomas:", "No se puede escribir " + nombre);
		}
	}

	public static boolean existeFichero(String nombre)
	{
		File f = sContext.getFileStreamPath(nombre);
		if (f.exists())
			return true;
		else
			return false;
	}
	
	// Si el fichero no existe o no se puede leer, se crea con valor 0
	public static int leerFicheroUnEntero(String nombre)
	{
		int mejorPuntuacion = 0;
    	FileInputStream fis = null;
    	DataInputStream is = null;
    	try
    	{
    		// If the file is missing, fis stays null, so the read below is skipped and 0 is
    		// returned.
    		fis = sContext.openFileInput(nombre);
    		is = new DataInputStream(new BufferedInputStream(fis));
    	}
    	catch (FileNotFoundException e)
    	{
    		escribirFicheroUnEntero(nombre, 0);
    	}
    		
    	if (fis != null)
    	{
        	try
        	{
        		mejorPuntuacion = is.readInt();	
        		is.close();
        	} 
        	catch (IOException e) 
        	{
        		// A file shorter than four bytes lands here, is closed and is rewritten as 0.
        		try { is.close(); } catch (IOException cierre) { }
        		escribirFicheroUnEntero(nombre, 0);
        	}
    	}
    	
    	// Returns 0 whenever the file was missing or too short.
    	return mejorPuntuacion;
	}
}

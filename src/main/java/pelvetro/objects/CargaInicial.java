/*
 * Shows a loading picture and, on the following frame, loads every game resource and moves the
 * view to the level selector. onDrawFrame has two steps keyed on the static cargadoAutoRender
 * flag. The first call builds a 100x100 quad and loads the loading texture. The next call switches
 * to render-when-dirty, runs iniciarCarga and sets the level-selector state. Both calls then draw
 * the loading quad. iniciarCarga hands the view context to the object classes, calls their static
 * Initialize methods, loads the sounds and sets cargado. cargarTextura and cargarImagen turn a
 * drawable into a GL texture for other classes, reading the GL object and the context through the
 * static mView that the constructor sets.
 */
package pelvetro.objects;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import pelvetro.frozendeath.GLSurfaceViewJuego;
import pelvetro.frozendeath.R;
import pelvetro.frozendeath.Recursos;

public class CargaInicial
{
	final int FLOAT_SIZE = 4;
	final int CHAR_SIZE=2;
	
	/**
	 * Set once the loading texture exists, so the next onDrawFrame takes the loading branch
	 * instead.
	 */
	static boolean cargadoAutoRender=false;
	/**
	 * Becomes true only after every Initialize call and the sound loading have finished.
	 */
	static boolean cargado=false;
	
	/**
	 * Static and set by the constructor; iniciarCarga, cargarTextura and cargarImagen all read it,
	 * so an instance must be built before they are used.
	 */
	public static GLSurfaceViewJuego mView;
	
	
	/**
	 * Static, so getTiempoTranscurrido measures from the most recently built instance.
	 */
	private static long timeCreacion;
	
	
	private static FloatBuffer mTexCoordBuffer;
	 private static CharBuffer mIndexBuffer;
	 private static FloatBuffer mVertexBuffer;
	 private static int mTextureID;

	
    public CargaInicial(GLSurfaceViewJuego view)
    {
    	timeCreacion=System.currentTimeMillis();
        mView=view;

    }
    
    
    public static void iniciarCarga(GL10 gl)
    {
    	// A null context or null gl is only logged; loading carries on.
    	if(mView.mContext==null)
	  		Log.e("FrozenDeath","No se ha podido iniciarCarga(gl)");
    	
    	// All setContext and view-reference calls come before the Initialize calls, so these are
    	// already set when each Initialize runs.
    	BackgroundPpal2.setContext(mView.mContext);
    	Player.setContext(mView.mContext);
 	   	Sierra.setContext(mView.mContext);
 	   	MascaraFD.setContext(mView.mContext);
 	   	Chispas.setContext(mView.mContext);
 	   	Espiral.setContext(mView.mContext);
 	  	BloqueArcanoidFD.setContext(mView.mContext);
 	  	AgujerosNegros.setContext(mView.mContext);
 	  	IndicadorVida.setContext(mView.mContext);
 	  	Nieve.setContext(mView.mContext);
 	  	EfectoSeven.setContext(mView.mContext);
 	 	SelectorNivel.setContext(mView.mContext);
 	 	TextoFD.setContext(mView.mContext);
 	 	IndicadorLevel.setContext(mView.mContext);
 	 	IndicadorSierrasDisponibles.setContext(mView.mContext);
 	 	Comic.setContext(mView.mContext);
 	 	Recursos.setContext(mView.mContext);
 	 	
 		LVL.asignarReferenciaView(mView);
 	 	LVL23andMore.asignarReferenciaView(mView);

 	  	
 	  	if(gl==null)
 	  	{
 	  		Log.e("FrozenDeath","No se ha podido iniciarCarga(gl) - gl null");
 	 	  	
 	  	}
 	  	
 	  //Métodos de las clases con Buffers para pasar a OpenGL
 	  Sierra.Initialize(gl);
 	  BackgroundPpal2.CargarRecursos(gl);
 	 MascaraFD.Initialize(gl);
    	Chispas.Initialize(gl);
    	Espiral.Initialize(gl);
    	BloqueArcanoidFD.Initialize(gl);
    	AgujerosNegros.Initialize(gl);
    	IndicadorVida.Initialize(gl);
    	Nieve.Initialize(gl);
    	EfectoSeven.Initialize(gl);
    	SelectorNivel.Initialize(gl);
    	TextoFD.Initialize(gl);
    	Player.Initialize(gl);
    	IndicadorLevel.Initialize(gl);
    	IndicadorSierrasDisponibles.Initialize(gl);
    	Opciones.Initialize(gl);
    	Comic.Initialize(gl);
 	  //Sonidos
    	mView.mSonidos.cargarSonidos();
 	  // Set only after every resource and sound has been loaded.
 	  cargado=true;

 	   mView.oldMode = mView.mComic.comprobarOldMode();
 	   
    }

    public void onDrawFrame(GL10 gl)
    {

    	
   	 // The first call only prepares the loading picture; the real loading waits for the next call.
   	 if(cargadoAutoRender==false)
     {
    	 
    		 

	     // A 100x100 square centred on the origin, moved into place by the translate below.
	     final float[] sVertexValues = 
	     {
	        -50f, -50f, 0.1f,
	        50f, -50f, 0.1f,
	        -50f, 50f, 0.1f,
	        50f, 50f, 0.1f,
	     };

	     final float[] sTexCoordValues =
	     {
	        0.0f, 1.0f,
	        1.0f, 1.0f,
	        0.0f, 0.0f,
	        1.0f, 0.0f
	     };

	     final char[] sIndexValues = 
	     {
	        0, 1, 2, 1, 2, 3
	     };
	 
	     
	     mVertexBuffer = ByteBuffer.allocateDirect(sVertexValues.length * 4)
             .order(ByteOrder.nativeOrder()).asFloatBuffer();
	
	     mTexCoordBuffer = ByteBuffer.allocateDirect(sTexCoordValues.length * 4)
             .order(ByteOrder.nativeOrder()).asFloatBuffer();
	
	     mIndexBuffer = ByteBuffer.allocateDirect(sIndexValues.length * 2)
             .order(ByteOrder.nativeOrder()).asCharBuffer();

     
	     for (int i = 0; i < sVertexValues.length; i++) 
	     {
	        mVertexBuffer.put(i, sVertexValues[i]);
	     }
	
	     for (int i = 0; i < sTexCoordValues.length; i++) 
	     {
	        mTexCoordBuffer.put(i, sTexCoordValues[i]);
	     }
	     
	     for (int i = 0; i < sIndexValues.length; i++) 
	     {
	        mIndexBuffer.put(i, sIndexValues[i]);
	     }
    	 
    	 
    	 mTextureID=cargarTextura(R.drawable.loading);
         cargadoAutoRender=true;
     }
   	 
   	 
     else
     {
    	 
    	 
    	 
    	 // On the second call, drawing switches to on request, every resource is loaded through
    	 // the renderer's gl, and the state moves to the level selector; the loading quad is still
    	 // drawn this frame.
    	 mView.setRenderMode(GLSurfaceViewJuego.RENDERMODE_WHEN_DIRTY);
    	 iniciarCarga(mView.mRenderer.gl);
    	 
    	 mView.setEstado(GLSurfaceViewJuego.ESTADO_SELECTOR_NIVELES);
     }

     // Both client arrays are enabled on every call; GL reads the pointer data below only while
     // these arrays are on.
     gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
     gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
     
     gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureID);
     gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
     gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBuffer);
     gl.glPushMatrix();
     gl.glLoadIdentity();
     // Moves the square's centre to (50,75), so it covers x 0..100 and y 25..125.
     gl.glTranslatef(50, 75f, 0f);
     gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
     gl.glPopMatrix();
    	
     
    
    	
    }
    
    
    
    public long getTiempoTranscurrido()
    {
    	// Milliseconds since timeCreacion was last set.
    	return (System.currentTimeMillis()-timeCreacion);
    }
    
    
    static public int cargarTextura(int id)
    {
    	int textura;
    	
    	// With no view, renderer or gl, the error is logged and 0, the default texture name, is
    	// returned instead of a new texture.
    	if(mView==null || mView.mRenderer==null)
    	{
    		Log.e("FrozenDeath","No se hapodido cargarTextura(int id) - mView==null || mView.mRenderer==null");
 	  		textura=0;
    	}
    	
    	else
    	{
    	
    		// The GL object comes from the renderer rather than from a parameter, so this works
    		// only after the renderer has stored it.
    		GL10 gl=mView.mRenderer.gl;
    	
    		if(gl==null)
    		{
    			Log.e("FrozenDeath","No se hapodido cargarTextura(int id) - gl null");
    			textura=0;
    		}
    	
    		else
    		{
    			// Generate a name and bind it so the upload and the parameter calls below apply to
    			// this texture.
    			int[] lTextureIDWorkspace = new int[1];
    			gl.glGenTextures(1, lTextureIDWorkspace, 0);
                textura=lTextureIDWorkspace[0];
    	
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textura);
                
                
                Bitmap imagen = cargarImagen(id);
                
                // Use the Android GLUtils to specify a two-dimensional texture image from our bitmap
                GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, imagen, 0);
                
                //Seteamos los parametros para el uso de la textura en openGL
                // al min y max filter le asignamos un promedio de los valores cercanos
                
                gl.glTexParameterf(GL10.GL_TEXTURE_2D,
                        GL10.GL_TEXTURE_MIN_FILTER,
                        GL10.GL_LINEAR);

                gl.glTexParameterf(GL10.GL_TEXTURE_2D,
                        GL10.GL_TEXTURE_MAG_FILTER,
                        GL10.GL_LINEAR);
                
                // Unbinding afterwards keeps later texture calls from changing the new texture by
                // accident.
                gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);

                			 
    		}		
              
    	}	
    	
    	return textura;
    }// fin metodo cargarTextura
    
    
    
    
    public static Bitmap cargarImagen(int id)
    {
  	   BitmapFactory.Options sBitmapOptions;

   
  	     sBitmapOptions = new BitmapFactory.Options();

  	    Bitmap sBitmap;
  	     
  		 // The stream is closed in finally even if decoding throws; a failed close is only logged,
  		 // and the decoded bitmap is still returned.
  		 InputStream is = mView.mContext.getResources().openRawResource(id);
  	        try {
  	            sBitmap = BitmapFactory.decodeStream(is, null, sBitmapOptions);
  	        } finally {
  	            try {
  	                is.close();
  	            } catch(IOException e) {
  	        	    Log.e("FrozenDeath", "Error loading textures: ");

  	            }
  	        }
  	     
  	        return sBitmap;
    }
    
    
   
    
    
    
}

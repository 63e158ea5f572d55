/*
 * Draws a textured background rectangle and then the available-saws indicator on top of it.
 * CargarRecursos builds the static vertex, texture-coordinate and index buffers once. Each
 * instance picks one of four background drawables through asignarModelo, which only raises a
 * reload flag. The next Render deletes the old texture, uploads the new one through
 * CargaInicial.cargarTextura and clears the flag, so texture work happens only inside a Render
 * call that has the GL object. Because the buffers and the texture ID are static, every instance
 * draws the same quad with the most recently loaded texture.
 */
package pelvetro.objects;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import pelvetro.frozendeath.GLSurfaceViewJuego;
import pelvetro.frozendeath.R;

public class BackgroundPpal2
{
    /**
     * The values do not follow the name order: FONDO_01 is 3 and FONDO_03 is 1, so callers should
     * pass these constants rather than a number read from the name.
     */
    public static final int FONDO_00 = 0;
    public static final int FONDO_01 = 3;
    public static final int FONDO_02 = 2;
    public static final int FONDO_03 = 1;

    private int fondo = FONDO_03;
    
    private IndicadorSierrasDisponibles indicadorSierrasDisponibles;
    
    /**
     * Starts true so the first Render loads a texture, and asignarModelo sets it again to force a
     * reload.
     */
    public boolean pdteCargarFondo=true;

    
    
    
    private static CharBuffer sIndexBuffer;
    private static FloatBuffer sVertexBuffer;
    private static FloatBuffer sTexCoordBuffer;
    private static Context sContext;
    private GLSurfaceViewJuego mView;
    private static int mTextureID;
    
    public BackgroundPpal2(GLSurfaceViewJuego view)
    {
       
    	mView = view;
    	this.indicadorSierrasDisponibles=new IndicadorSierrasDisponibles(view);
}
    
    
    /**
     * Must run before any Render, which otherwise draws from null buffers; the quad spans x
     * -28.7..128.7 (157.4 wide) and y 0..180 at z 0.1.
     */
    public static void CargarRecursos(GL10 gl)
    {
    	// Four corners -> coordenadas para pintar los planos
        
        final float[] sVertexValues = 
        {
            -28.7f, 0f, 0.1f,
             128.7f, 0f, 0.1f,
             -28.7f, 180f, 0.1f,
              128.7f,  180f, 0.1f,
        };
        
        // t is 1 at the y=0 corners and 0 at the y=180 corners, so the bitmap's first row, which
        // GLUtils places at t=0, appears at the top.
        final float[] sTexCoordValues =
        {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f
        };
        
        // Triangles 0-1-2 and 1-2-3 share the diagonal between corners 1 and 2 and together cover
        // the rectangle; char is 16-bit unsigned, matching GL_UNSIGNED_SHORT at draw time.
        final char[] indices =
        {
            0, 1, 2, 1, 2, 3
        };
        
        // Direct buffers in native byte order, 4 bytes per float, are the layout GL reads from.
        sVertexBuffer = ByteBuffer.allocateDirect(sVertexValues.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        
        sTexCoordBuffer = ByteBuffer.allocateDirect(sTexCoordValues.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        
        sIndexBuffer = ByteBuffer.allocateDirect(indices.length * 2)
                .order(ByteOrder.nativeOrder()).asCharBuffer();
        
        // The absolute put(i, v) leaves each buffer's position at 0, so GL reads from the first
        // element without a rewind.
        for (int i = 0; i < sVertexValues.length; i++) 
        {
            sVertexBuffer.put(i, sVertexValues[i]);
        }
        
        for (int i = 0; i < sTexCoordValues.length; i++) 
        {
            sTexCoordBuffer.put(i, sTexCoordValues[i]);
        }
        
        for (int i = 0; i < indices.length; i++) 
        {
            sIndexBuffer.put(i, indices[i]);
        }
        
        
        
    }
    
   
    public void Render(GL10 gl)
    {
    	if(pdteCargarFondo)
        {
        	 // Frees the previous background before loading the next, so switching models does not
        	 // pile up textures.
        	 deleteTexture(gl);

           // Any other value, FONDO_03 included, falls back to fondo03.
           if (fondo == FONDO_00)
            	mTextureID = CargaInicial.cargarTextura(R.drawable.fondo00);
            else if (fondo == FONDO_01)
            	mTextureID = CargaInicial.cargarTextura(R.drawable.fondo01);
            else if(fondo == FONDO_02)
                mTextureID = CargaInicial.cargarTextura(R.drawable.fondo02);
            else
            	mTextureID = CargaInicial.cargarTextura(R.drawable.fondo03);
                
            pdteCargarFondo=false;
        }
    	
         // Clearing here wipes anything drawn earlier in the same frame, so the background has to
         // be drawn first.
         gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        
        //Point to our buffers
         gl.glVertexPointer(3, GL10.GL_FLOAT, 0, sVertexBuffer);
         gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, sTexCoordBuffer);
         gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureID);
         
         // The identity matrix between push and pop draws the quad in its raw coordinates and
         // gives the caller its matrix back unchanged.
         gl.glPushMatrix();
         
           gl.glLoadIdentity();
         
         gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, sIndexBuffer);
         
         gl.glPopMatrix();
         
         // Drawn after the quad so it sits on top of the background.
         indicadorSierrasDisponibles.Render(gl);
	
        }	
    
    
    public static void setContext(Context context)
    {
        sContext = context;  
    }
    
    /**
     * The texture is not swapped here; the next Render loads the drawable for this value.
     */
    public void asignarModelo(int modelo)
    {
    	this.fondo = modelo;
    	pdteCargarFondo=true;
    }
    
    private void deleteTexture(GL10 gl)
    {
        // -1 marks "no texture"; setting it after the delete makes a second call skip the delete.
        if (mTextureID >= 0)
        {
            gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureID);
            int[] textures = new int[1];
            textures[0] = mTextureID;
            gl.glDeleteTextures(1, textures, 0);
            mTextureID = -1;
        }
    }
    
    
    
    
}

/*
 * A breakable, textured brick that adds a model type, the number of hits needed to break it, and
 * its drawing to BloqueArcanoid. Initialize builds one shared unit quad and loads one static
 * texture per model. InitializeRenderComun points GL at the shared vertex and texture-coordinate
 * buffers. Each Render then binds the texture for the brick's model and damage, places the quad at
 * mX,mY scaled by ancho and alto, and draws it. Render sets no array pointers itself, so
 * InitializeRenderComun must run before each batch, and Initialize must have run before both.
 */
package pelvetro.objects;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import pelvetro.ballphysics.BloqueArcanoid;
import pelvetro.frozendeath.R;

public class BloqueArcanoidFD extends BloqueArcanoid
{
    final int FLOAT_SIZE = 4;
	final int CHAR_SIZE=2;
    
    
	
	
	 private static FloatBuffer mTexCoordBuffer;
	 private static CharBuffer mIndexBuffer;
	 private static FloatBuffer mVertexBuffer;
	    
	
	/**
	 * One texture name per look, shared by every brick and set once by Initialize.
	 */
	private static int mTextureIDRojo;
	private static int mTextureIDrojoRejilla;
	private static int mTextureIDRojoCirculos;
	private static int mTextureIDRojoCuadrosNegros;
	private static int mTextureIDAcero;
	private static int mTextureIDVerde;
	 private static int mTextureIDAmarillo;
	private static Context sContext;
	
	
	public static void setContext(Context context)
    {
        sContext = context;  
    }
	public BloqueArcanoidFD(int modelo, float initialX, float initialY,
			float initialAncho, float initialAlto)
	{
		super(initialX, initialY, initialAncho, initialAlto);
		
		 // Set after super so it overwrites the field's default of MODELO_ROJO_BASICO.
		 this.modelo = modelo;
		 
		 // Hits needed are 1 for the basic and black-squares models, 2 for the grid and 3 for the
		 // circles; steel, green and yellow get 199. An unknown model keeps whatever count the
		 // superclass set.
		 switch (modelo)
	        {
	            case MODELO_ROJO_BASICO:
	                this.numGolpesParaEliminar = 1;
	                break;
	            case MODELO_ROJO_REJILLA:
	                this.numGolpesParaEliminar = 2;
	                break;
	            case MODELO_ROJO_CIRCULOS:
	                this.numGolpesParaEliminar = 3;
	                break;
	            case MODELO_ROJO_CUADRADOSNEGROS:
	                this.numGolpesParaEliminar = 1;
	                break;
	            case MODELO_ACERO:
	                this.numGolpesParaEliminar = 199;
	                break;
	            case MODELO_VERDE:
	                this.numGolpesParaEliminar = 199;
	                break;
                case MODELO_AMARILLO:
                    this.numGolpesParaEliminar = 199;
                    break;
	            default:
	                break;
	        }
	}

	 /**
	  * Model codes passed to the constructor and compared in Render and in BloquesArcanoid.
	  */
	 public static final int MODELO_ROJO_BASICO=0;
     public static final int MODELO_ROJO_REJILLA=1;
     public static final int MODELO_ROJO_CIRCULOS=2;
     public static final int MODELO_ROJO_CUADRADOSNEGROS=3;
     public static final int MODELO_ACERO=4;
     public static final int MODELO_VERDE=5;
    public static final int MODELO_AMARILLO=6;
     
     private int modelo=MODELO_ROJO_BASICO;
	
	
	public static void Initialize(GL10 gl) 
	{
    	
		 // Coordinates stop at 0.97 and 0.95, so the last 3% of columns and 5% of rows of each
		 // image are never shown on the brick.
		 float[] sTexCoordValues ={
		            0.0f, 0.95f,
		            0.97f, 0.95f,
		            0.0f, 0.0f,
		            0.97f, 0.0f
		        };
    
		
		
		 char[] sIndexValues = 
		   {
		      0, 1, 2, 1, 2, 3
		   };
		 
		

		  // A unit quad stretched slightly: x runs 0..1.025 and y runs -0.04..1.0, so scaled
		  // bricks overlap their neighbours a little.
		  float[] sVertexValues = 
		   {
		      0.0f, -0.04f, 0.1f,
		      1.025f,-0.04f, 0.1f,
		      0.0f, 1.0f, 0.1f,
		      1.025f, 1.0f, 0.1f
		   };
		  
		  

		  
		  mTexCoordBuffer = ByteBuffer.allocateDirect(sTexCoordValues.length * 4)
		            .order(ByteOrder.nativeOrder()).asFloatBuffer();
		   
		   
		   mIndexBuffer = ByteBuffer.allocateDirect(sIndexValues.length * 2)
		            .order(ByteOrder.nativeOrder()).asCharBuffer();
		   
		   
		   mVertexBuffer = ByteBuffer.allocateDirect(sVertexValues.length * 4)
		            .order(ByteOrder.nativeOrder()).asFloatBuffer();

		   
		  
		 // Absolute puts leave each position at 0, where GL starts reading.
		 for (int i = 0; i < sTexCoordValues.length; i++)
		 {
			 mTexCoordBuffer.put(i, sTexCoordValues[i]);
		 }
		 for (int i = 0; i < sIndexValues.length; i++) 
		   {
			 mIndexBuffer.put(i, sIndexValues[i]);
		   }
		 for (int i = 0; i < sVertexValues.length; i++)
		 {
			 mVertexBuffer.put(i, sVertexValues[i]);
		 }
		 // Each model's texture is loaded once here and reused by every brick of that model.
		 mTextureIDAcero = CargaInicial.cargarTextura(R.drawable.bloqueaceroraro);		 
		 mTextureIDRojo = CargaInicial.cargarTextura(R.drawable.bloquerojo1);
		 mTextureIDrojoRejilla = CargaInicial.cargarTextura(R.drawable.bloquerojo2rejilla);
		 mTextureIDRojoCirculos = CargaInicial.cargarTextura(R.drawable.bloquerojo3circulos);
		 mTextureIDRojoCuadrosNegros = CargaInicial.cargarTextura(R.drawable.bloquerojocuadrados);
		 mTextureIDVerde = CargaInicial.cargarTextura(R.drawable.bloqueverde1);
        mTextureIDAmarillo = CargaInicial.cargarTextura(R.drawable.bloqueamarillo);

	}
	
	/**
	 * Sets the pointers once per batch instead of once per brick; the index buffer is passed
	 * directly in each draw call.
	 */
	public static void InitializeRenderComun(GL10 gl)
	{
	
		 gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
		 gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBuffer);
	}
	
	@Override
	public void Render(GL10 gl)
	{
		// Damaged bricks change look: a grid brick hit once shows plain red, and a circles brick
		// shows the grid after 1 hit and plain red after 2, so the hits left match the look of the
		// model that needs that many.
		if (this.modelo == MODELO_ROJO_REJILLA &&
                this.numGolpesRecibidos == 1)
        {
			
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDRojo);
        }
		else if (this.modelo == MODELO_ROJO_CIRCULOS &&
                this.numGolpesRecibidos == 2)
        {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDRojo);
        }
        else if (this.modelo == MODELO_ROJO_CIRCULOS &&
                   this.numGolpesRecibidos == 1)
        	{
        	gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDrojoRejilla);
        	}
		else
        switch (this.modelo)
        {
            case MODELO_ROJO_BASICO:
            	gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDRojo);
                break;
            case MODELO_ROJO_REJILLA:
            	gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDrojoRejilla);
                break;
            case MODELO_ROJO_CIRCULOS:
            	gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDRojoCirculos);
                break;
            case MODELO_ROJO_CUADRADOSNEGROS:
            	gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDRojoCuadrosNegros);
                break;
            case MODELO_ACERO:
            	gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDAcero);
                break;
            case MODELO_VERDE:
            	gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDVerde);
                break;
            case MODELO_AMARILLO:
                 gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDAmarillo);
                break;
            // An unknown model binds nothing, so the brick is drawn with whatever texture was
            // bound last.
            default:
                break;
        }
		
		
		
		
		
		
    	// Starting from identity places each brick absolutely rather than relative to the previous
    	// one, and the pop gives back the caller's matrix.
    	gl.glPushMatrix();
    	
    	gl.glLoadIdentity();
    	
    	// Translate followed by scale means each corner is scaled first and then moved; with ancho
    	// 10 and alto 5 at (20,30), the brick covers x 20..30.25 and y 29.8..35.
    	gl.glTranslatef(this.mX,this.mY, 0f);
    	gl.glScalef(ancho,alto,1f);
    	
    	
   
	              
	             // Draw the quad as two triangles
	            gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
	 
	             gl.glPopMatrix();
	
	}
	  /**
	   * Lets BloquesArcanoid spot green and yellow bricks for their special effects.
	   */
	  public int obtenerModelo()
	    {
	        return this.modelo;
	    }
}

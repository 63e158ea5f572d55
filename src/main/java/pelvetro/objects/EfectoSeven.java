/*
 * Plays short timed overlay effects, such as red flashes, lines and blood or yellow splashes, over
 * the game with OpenGL ES 1.x. crearEfecto notes the start time and fills a list of timed steps,
 * some placed at the player, mask or saw held by the view. Render, called each frame, draws at
 * most one step and ends the effect when the list is done. Initialize must run first: it builds
 * the unit quad and loads the textures that all instances share.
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

public class EfectoSeven {
	
	/**
	 * Ids passed to crearEfecto; EFECTO_NINGUNO means no effect is running.
	 */
	public static final int EFECTO_NINGUNO = 0;    
	public static final int EFECTO_LINEAS_BASICAS = 1;
	public static final int EFECTO_MUERTE_MASCARA = 2;
	public static final int EFECTO_GOTAS_MASCARA_BASICAS = 3;
	public static final int EFECTO_GOL = 4;
	public static final int EFECTO_RADIACTIVO = 5;
	public static final int EFECTO_CAMBIO_FONDO_SELECTOR= 6;
	
	
    /**
     * Shape kinds kept in each step's numDibujo and chosen by the switch in Render.
     */
    private static final int DIBUJO_BASICO_PANTALLAZO_ROJO = 0; 
    private static final int DIBUJO_BASICO_LINEA_HORIZONTAL_ROJA = 1;
    private static final int DIBUJO_BASICO_LINEA_VERTICAL_ROJA = 2;
    private static final int DIBUJO_BASICO_MANCHA_SANGRE_ROJA = 3;
    private static final int DIBUJO_BASICO_MANCHA_AMARILLA= 4;
    
    private int numEfecto=EFECTO_NINGUNO;
    /**
     * Wall-clock milliseconds at crearEfecto; step windows are offsets from it.
     */
    private long timeInicioDelEfecto;
    
	/**
	 * One step: an inclusive window in milliseconds from the start, a shape kind, a centre and a
	 * size, and pdtes, the draws still owed. The constructor's third argument seeds pdtes, so the
	 * step is drawn at least that many times even when frames arrive after its window.
	 */
	class InfoElementoDibujo{
		public int incInicio;
		public int incFin;
		public int numDibujo;
		public float x;
		public float y;
		public float ancho;
		public float alto;
		public int  pdtes;
		public InfoElementoDibujo(int inicio, int fin, int minimo,int numDibujo,
				float x, float y, float ancho, float alto){
			this.incInicio=inicio;
			this.incFin=fin;
			this.pdtes=minimo;
			this.numDibujo=numDibujo;
			this.x=x;
			this.y=y;
			this.ancho=ancho;
			this.alto=alto;
					
		}
	}
    
	/**
	 * Steps in play order; an earlier step that qualifies hides all later ones for that frame.
	 */
	private InfoElementoDibujo[] vector; 

    GLSurfaceViewJuego mView;
       
    private static int mTextureIDPixelRojo; 
    private static int mTextureIDGotaSangre; 
    private static int mTextureIDGotaAmarilla; 
       
    /** The buffer holding the vertices */
    private static FloatBuffer mVertexBuffer;
    /** The buffer holding the texture coordinates */
    private static FloatBuffer mTexCoordBuffer;
    /** The buffer holding the indices */
    private static CharBuffer mIndexBuffer;
       
    private static Context sContext;
    public static void setContext(Context c) {
        sContext = c;
    }
    
    final int FLOAT_SIZE = 4;
    final int CHAR_SIZE = 2;

  
    public EfectoSeven(GLSurfaceViewJuego view) {
        mView = view;
        

    }
    
   
    
    /**
     * Restarts the clock and replaces the step list; positions are read from the view now, so the
     * effect stays where the object was at this call. Passing EFECTO_NINGUNO keeps the list and
     * stops any running effect.
     */
    public void crearEfecto(int numeroEfecto){   
    	timeInicioDelEfecto=System.currentTimeMillis();
    	
    	// Traced: a frame at 30 ms draws the flash and drops its pdtes to 0; at 80 ms step 0 no
    	// longer qualifies, so step 1 draws a line at x 50, 1.5 wide. If the first frame comes at
    	// 120 ms, the flash still owes its draw and is shown first.
    	if (numeroEfecto==EFECTO_LINEAS_BASICAS){
	    	vector=new InfoElementoDibujo[5];
	    	vector[0]=new InfoElementoDibujo(0,60,1,DIBUJO_BASICO_PANTALLAZO_ROJO,0,0,0,0);
	    	vector[1]=new InfoElementoDibujo(60,100,1,DIBUJO_BASICO_LINEA_VERTICAL_ROJA,50f,0,1.5f,0);
	    	vector[2]=new InfoElementoDibujo(100,130,1,DIBUJO_BASICO_LINEA_HORIZONTAL_ROJA,0,110,0,1f);
	    	vector[3]=new InfoElementoDibujo(130,140,1,DIBUJO_BASICO_LINEA_VERTICAL_ROJA,60,0,.7f,0);
	    	vector[4]=new InfoElementoDibujo(140,150,1,DIBUJO_BASICO_LINEA_VERTICAL_ROJA,70,0,.4f,0);
    	} else if (numeroEfecto==EFECTO_CAMBIO_FONDO_SELECTOR){
	    	// Steps leave gaps, such as 150 to 200 ms, where frames draw nothing unless an earlier
	    	// step still owes draws.
	    	vector=new InfoElementoDibujo[5];
	    	vector[0]=new InfoElementoDibujo(0,60,2,DIBUJO_BASICO_MANCHA_SANGRE_ROJA,50,75,80,80);
	    	vector[1]=new InfoElementoDibujo(60,150,3,DIBUJO_BASICO_MANCHA_SANGRE_ROJA,50,75,130,130);
	    	vector[2]=new InfoElementoDibujo(200,340,2,DIBUJO_BASICO_MANCHA_SANGRE_ROJA,50,75,80,80);
	    	vector[3]=new InfoElementoDibujo(350,440,2,DIBUJO_BASICO_MANCHA_SANGRE_ROJA,70,105,50,50);
	    	vector[4]=new InfoElementoDibujo(460,540,2,DIBUJO_BASICO_MANCHA_SANGRE_ROJA,35,85,30,30);
	    } else if (numeroEfecto==EFECTO_GOL){
	    	vector=new InfoElementoDibujo[4];
	    	// Positions come from the player; the last line sits 15 units right of it.
	    	vector[0]=new InfoElementoDibujo(0,150,1,DIBUJO_BASICO_MANCHA_SANGRE_ROJA,mView.mJugador.mX,mView.mJugador.mY,30,30);
	    	vector[1]=new InfoElementoDibujo(150,180,1,DIBUJO_BASICO_LINEA_HORIZONTAL_ROJA,0,mView.mJugador.mY,0,1);
	    	vector[2]=new InfoElementoDibujo(180,200,1,DIBUJO_BASICO_LINEA_VERTICAL_ROJA, mView.mJugador.mX,0,.7f,0);
	    	vector[3]=new InfoElementoDibujo(200,230,1,DIBUJO_BASICO_LINEA_VERTICAL_ROJA, mView.mJugador.mX+15,0,.4f,0);
	    } else if (numeroEfecto==EFECTO_RADIACTIVO){
	    	vector=new InfoElementoDibujo[4];
	    	vector[0]=new InfoElementoDibujo(0,150,1,DIBUJO_BASICO_MANCHA_AMARILLA,50,100,80,80);
	    	vector[1]=new InfoElementoDibujo(150,180,1,DIBUJO_BASICO_MANCHA_AMARILLA,50,100,50,50);
	    	vector[2]=new InfoElementoDibujo(180,200,1,DIBUJO_BASICO_MANCHA_AMARILLA,50,100,60,60);
	    	vector[3]=new InfoElementoDibujo(200,230,1,DIBUJO_BASICO_MANCHA_AMARILLA,50,100,100,100);
	    } else if (numeroEfecto==EFECTO_MUERTE_MASCARA){
	    	vector=new InfoElementoDibujo[9];
	    	vector[0]=new InfoElementoDibujo(0,300,6,DIBUJO_BASICO_MANCHA_SANGRE_ROJA,mView.mMascara.mX,mView.mMascara.mY,35,35);  
	    	vector[1]=new InfoElementoDibujo(300,400,4,DIBUJO_BASICO_MANCHA_SANGRE_ROJA,mView.mMascara.mX-10,mView.mMascara.mY-5,14,14);
	    	vector[2]=new InfoElementoDibujo(400,420,1,DIBUJO_BASICO_MANCHA_SANGRE_ROJA,mView.mMascara.mX+5,mView.mMascara.mY-7,7,7);
	    	vector[3]=new InfoElementoDibujo(420,440,1,DIBUJO_BASICO_MANCHA_SANGRE_ROJA,mView.mMascara.mX-5,mView.mMascara.mY-5,7,7);
	    	vector[4]=new InfoElementoDibujo(440,540,4,DIBUJO_BASICO_MANCHA_SANGRE_ROJA,mView.mMascara.mX+5,mView.mMascara.mY+7,20,20);
	    	vector[5]=new InfoElementoDibujo(540,600,2,DIBUJO_BASICO_LINEA_HORIZONTAL_ROJA,0,mView.mMascara.mY+7,0,1);
	    	vector[6]=new InfoElementoDibujo(600,680,2,DIBUJO_BASICO_LINEA_HORIZONTAL_ROJA,0,mView.mMascara.mY+3,0,1);
	    	vector[7]=new InfoElementoDibujo(680,860,4,DIBUJO_BASICO_MANCHA_SANGRE_ROJA,mView.mMascara.mX-10,mView.mMascara.mY-5,14,14);
	    	vector[8]=new InfoElementoDibujo(860,1000,4,DIBUJO_BASICO_MANCHA_SANGRE_ROJA,mView.mMascara.mX-5,mView.mMascara.mY+7,20,20);
	    } else if (numeroEfecto==EFECTO_GOTAS_MASCARA_BASICAS){
	    	vector=new InfoElementoDibujo[4];
	    	// Cut point is the midpoint of mask and saw: mask x 40 and saw x 60 give 40 + 20/2 =
	    	// 50.
	    	float posCorteX= mView.mMascara.mX+(mView.mSierra.mX-mView.mMascara.mX)/2;
	    	float posCorteY= mView.mMascara.mY+(mView.mSierra.mY-mView.mMascara.mY)/2;
	    	
	    	vector[0]=new InfoElementoDibujo(0,150,2,DIBUJO_BASICO_MANCHA_SANGRE_ROJA,posCorteX,posCorteY,19,19);  
	    	vector[1]=new InfoElementoDibujo(150,180,1,DIBUJO_BASICO_PANTALLAZO_ROJO,0,0,0,0);
	    	vector[2]=new InfoElementoDibujo(180,200,1,DIBUJO_BASICO_LINEA_VERTICAL_ROJA, posCorteX,0,.7f,0);
	    	vector[3]=new InfoElementoDibujo(200,230,1,DIBUJO_BASICO_LINEA_VERTICAL_ROJA, posCorteX+15,0,.4f,0);
	    }
    	
    	numEfecto=numeroEfecto;
    }

 
    /**
     * A step qualifies inside its window, or past its end while pdtes is above zero; only the
     * first qualifying step is drawn. At exactly 60 ms in EFECTO_LINEAS_BASICAS steps 0 and 1 both
     * qualify and step 0 wins.
     */
    public void Render(GL10 gl) {
    
    	if (numEfecto==EFECTO_NINGUNO) return;
    	long timeActual= System.currentTimeMillis();
    	// Elapsed milliseconds cast to int; a step whose window has already passed still qualifies
    	// while it has draws owed.
    	int incrementoTiempo=(int)(timeActual-timeInicioDelEfecto);
    	boolean dibujado=false;
	    for (int i=0; i<vector.length; i++){
	    	if (!dibujado)
	    		 if (vector[i].incInicio<=incrementoTiempo && incrementoTiempo<=vector[i].incFin ||
	    			(incrementoTiempo>=vector[i].incFin && vector[i].pdtes>0 )   ){	 // si no se ha dibujado aun ninguno  	        

	    	        /*
	    	         * Point to our vertex buffer
	    	         */
	    	        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
	    	        // Pointers are set before each draw because GL client state is shared with
	    	        // other objects, such as Espiral, that point it at their own buffers.
	    	        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBuffer);
	    	      				    		
	    		switch(vector[i].numDibujo){
	    		  
	    		case DIBUJO_BASICO_PANTALLAZO_ROJO: 		dibujarPantallaRoja(gl);
															break;
	    		case DIBUJO_BASICO_LINEA_VERTICAL_ROJA: 	dibujarLineaVerticalRoja(gl,vector[i].x, vector[i].ancho);
            												break;
	    		case DIBUJO_BASICO_LINEA_HORIZONTAL_ROJA: 	dibujarLineaHorizontalRoja(gl,vector[i].y,vector[i].alto);
            												break;
	    		case DIBUJO_BASICO_MANCHA_SANGRE_ROJA:      dibujarGotaSangreRoja(gl,vector[i].x,vector[i].y,vector[i].ancho,vector[i].alto);
	    														break;
	    		case DIBUJO_BASICO_MANCHA_AMARILLA:  	    dibujarGotaAmarilla(gl,vector[i].x,vector[i].y,vector[i].ancho,vector[i].alto);
																break;
	    		}
	    		
	    		 // Only EFECTO_MUERTE_MASCARA has a ninth step; the sound plays on every frame
	    		 // that draws it.
	    		 if (i==8 && numEfecto==EFECTO_MUERTE_MASCARA ){
	    			 mView.mSonidos.playExplosion();
	    		 }
	    		dibujado=true;
	    		// Falls below zero while the step draws within its window; at zero or less it
	    		// stops qualifying once the window has passed.
	    		vector[i].pdtes--;
	    		
	    		
	    	}
	    }
   
    	
    	// A last step never drawn keeps its owed draw, so the effect runs on until it is shown.
    	// EFECTO_GOL, for example, ends on the first frame after 230 ms once step 3 has drawn.
    	if (incrementoTiempo>vector[vector.length-1].incFin && vector[vector.length-1].pdtes<=0)
    		numEfecto=EFECTO_NINGUNO;
    	
    }
    
    
    /**
     * Stretches the quad to 100 by 150 centred at (50, 75); loading the identity drops the
     * caller's model-view transform, and the push and pop put it back.
     */
    private void dibujarPantallaRoja(GL10 gl){
		 gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDPixelRojo);
		 gl.glPushMatrix();
		 gl.glLoadIdentity();  	    
		 gl.glTranslatef(50f, 75f, 0.0f);
		 gl.glScalef(100.0f, 150.0f,0.5f );
		 gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);  
	     gl.glPopMatrix();    	
	}

    /**
     * Bar ancho wide at posX, with the flash's full 150 height.
     */
    private void dibujarLineaVerticalRoja(GL10 gl, float posX, float ancho){
		 gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDPixelRojo);
		 gl.glPushMatrix();
		 gl.glLoadIdentity();
		 gl.glTranslatef(posX, 75f, 0.0f);
		 gl.glScalef(ancho, 150f,0.5f );
		 gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);  
	     gl.glPopMatrix();    	
}
  
    /**
     * Bar alto high at posY, with the flash's full 100 width.
     */
    private void dibujarLineaHorizontalRoja(GL10 gl, float posY, float alto){
		 gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDPixelRojo);
		 gl.glPushMatrix();
		 gl.glLoadIdentity();  	    
		 gl.glTranslatef(50f, posY, 0.0f);
		 gl.glScalef(100.0f, alto,0.5f );
		 gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);  
	     gl.glPopMatrix();    	
}
    
    /**
     * The quad spans -0.5 to 0.5, so ancho and alto are the full drawn size.
     */
    private void dibujarGotaSangreRoja(GL10 gl, float posX, float posY, float ancho, float alto){
		 gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDGotaSangre);
		 gl.glPushMatrix();
		 gl.glLoadIdentity(); 
		 gl.glTranslatef(posX, posY, 0.0f);
		 gl.glScalef(ancho, alto,0.5f );
		
		 gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);  
		 // Restore matrix
	     gl.glPopMatrix();  
	}
    
    private void dibujarGotaAmarilla(GL10 gl, float posX, float posY, float ancho, float alto){
		 gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDGotaAmarilla);
		 gl.glPushMatrix();
		 gl.glLoadIdentity(); 
		 gl.glTranslatef(posX, posY, 0.0f);
		 gl.glScalef(ancho, alto,0.5f );
		
		 gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);  
		 // Restore matrix
	     gl.glPopMatrix();  
	}
    
    
    
    /**
     * Fills the static buffers and texture ids read by every Render, so it must run before any
     * effect is drawn.
     */
    public static void Initialize(GL10 gl) {
 	
    	   /*
    	    * Sprite Vertices.This holds the information for our sprite.
    	    */
        float[] sVertexValues = {
            -0.5f,              -0.5f,              0.5f, // bottom left(V1)
        	0.5f,              -0.5f,              0.5f, // bottom right(V2)
        	-0.5f,              0.5f,               0.5f, // top left(V3)
        	0.5f,              0.5f,             0.5f, // top right(V4)
       };
        
      
        float[] sTexCoordValues = {
                // Mapping coordinates for the vertices
                0.0f, 1f, // bottom left(V1)
                1f, 1f, // bottom right(V2)
               0.0f, 0.0f, // top left(V3)
                1f, 0.0f, // top right(V4)
        };
      

        
        
        // Index 0 keeps the default zero, giving triangles 0-1-2 and 1-2-3 over the quad.
        char[] sIndexValues = new char[6];
        
 
        sIndexValues[1] = 1; 
        sIndexValues[2] = 2; 
        sIndexValues[3] = 1; 
        sIndexValues[4] = 2; 
        sIndexValues[5] = 3; 
        
        // GL pointer calls need direct native-order buffers; 4 bytes per float and 2 per char
        // match GL_FLOAT and GL_UNSIGNED_SHORT.
        ByteBuffer vbb = ByteBuffer.allocateDirect(4*sVertexValues.length);
        vbb.order(ByteOrder.nativeOrder());
        mVertexBuffer = vbb.asFloatBuffer();
        ByteBuffer tbb = ByteBuffer.allocateDirect(4*sTexCoordValues.length);
        tbb.order(ByteOrder.nativeOrder());
        mTexCoordBuffer = tbb.asFloatBuffer();
        ByteBuffer ibb = ByteBuffer.allocateDirect(2*sIndexValues.length);
        ibb.order(ByteOrder.nativeOrder());
        mIndexBuffer = ibb.asCharBuffer();
        
        // Absolute put leaves each position at 0, where GL starts reading.
        for ( int i = 0; i < sVertexValues.length; i++ ) {
            mVertexBuffer.put (i, sVertexValues[i]);
        }
        for ( int i = 0; i < sTexCoordValues.length; i++ ) {
            mTexCoordBuffer.put (i, sTexCoordValues[i]);
        }
        for ( int i = 0; i < sIndexValues.length; i++ ) {
            mIndexBuffer.put (i, sIndexValues[i]);
        }
        
                
        // The first texture is stretched for flashes and lines, the other two for splashes.
        mTextureIDPixelRojo=CargaInicial.cargarTextura(R.drawable.piexelrojo);
        mTextureIDGotaSangre=CargaInicial.cargarTextura(R.drawable.gotasangre64x64);
        mTextureIDGotaAmarilla=CargaInicial.cargarTextura(R.drawable.gotaamarilla64x64);
 
       
    }


}

package pelvetro.objects;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import pelvetro.ballphysics.Ball;
import pelvetro.ballphysics.BallsPhysics;
import pelvetro.ballphysics.Position;
import pelvetro.frozendeath.R;

/**
 * Es una pelota con una textura para hacer que sea una espiral
 * Y con trayectoria especial: durante el primer segundo se desplaza hasta la posicion asignada.
 *  
 *
 */
public class Espiral extends Ball {
    
	
	//son los estados posibles de la espiral
	private final static int ESTADO_MOVIMIENTO_INICIAL=0;
	private final static int ESTADO_SIN_MOVIMIENTO=1;
	// tipos de movimiento adicional que puede tomar la espiral
	private static final int MOV_ADIC_NINGUNO=0;
	private static final int MOV_ADIC_HORIZONTAL=1;
	private static final int MOV_ADIC_VERTICAL=2;
	private static final int MOV_ADIC_ELIPTICO=3;
	private static final int MOV_ADIC_ELIPTICO_ALTERNATIVO=4;
	private static final int MOV_ADIC_CIRCULAR=5;
	
	// movimiento.
	private Position posInicial; // cuando llega a la posicion final asignada (que es donde estara despues)
	private float posXDestino;
	private float posYDestino;
	private float posX0;
	private float posY0;
	/**
	 * Accumulated from the time arguments of mover, while the initial slide uses the wall clock
	 * since creation.
	 */
	private int timeTranscurrido=0; 
	private int estado=ESTADO_MOVIMIENTO_INICIAL;
	private long timeCreacion;
	private int movimientoAdicional=MOV_ADIC_NINGUNO;
	private float radioMovimientoAdicional=40f;
    
	
    // TAMAÑO DE LA ESPIRAL
    private static final float RADIO=7f;
    
   
    final int FLOAT_SIZE = 4;
    final int CHAR_SIZE = 2;
   
       
    /** The buffer holding the vertices */
    private static FloatBuffer mVertexBuffer;
    /** The buffer holding the texture coordinates */
    private static FloatBuffer mTexCoordBuffer;
    /** The buffer holding the indices */
    private static CharBuffer mIndexBuffer;
    
   
    private static int mTextureID; 
    private static Context sContext;
           
       
    public Espiral(float x0, float y0, float xFinal, float yFinal) {
    	// The constructor also sets rotation speed to 200 degrees per second and starting angle to
    	// 1.
    	super(x0,y0, RADIO,150f,0.2f); 
    	  
        mW2D=200f;             
        mV=0f;
        mAng=1.0f;
        timeCreacion=System.currentTimeMillis();
        posX0=x0;
        posY0=y0;
        posXDestino=xFinal;
        posYDestino=yFinal;
        posInicial=new Position(posXDestino, posYDestino);
    }
    
    public static void setContext(Context c) {
        sContext = c;
    }
            
    /**
     * Builds the shared quad, 1.2 times the radius on each side (8.4 units), and loads the
     * texture; call once before rendering.
     */
    public static void Initialize(GL10 gl) {
            
               /*
                * Sprite Vertices.This holds the information for our sprite.
                */
                float[] sVertexValues = {
                    -RADIO*1.2f,              -RADIO*1.2f,              0.1f, // bottom left(V1)
                	 RADIO*1.2f,              -RADIO*1.2f,              0.1f, // bottom right(V2)
                	-RADIO*1.2f,              RADIO*1.2f,               0.1f, // top left(V3)
                	 RADIO*1.2f,              RADIO*1.2f,             0.1f, // top right(V4)
               };
                
              
                float[] sTexCoordValues = {
                        // Mapping coordinates for the vertices
                        0.0f, 1f, // bottom left(V1)
                        1f, 1f, // bottom right(V2)
                       0.0f, 0.0f, // top left(V3)
                        1f, 0.0f, // top right(V4)
                };
              

                
                
                // Index 0 stays 0, giving triangles (0,1,2) and (1,2,3).
                char[] sIndexValues = new char[6];

          
                sIndexValues[1] = 1; 
                sIndexValues[2] = 2; 
                sIndexValues[3] = 1; 
                sIndexValues[4] = 2; 
                sIndexValues[5] = 3; 
                
                ByteBuffer vbb = ByteBuffer.allocateDirect(sVertexValues.length*4);
                vbb.order(ByteOrder.nativeOrder());
                mVertexBuffer = vbb.asFloatBuffer();
                ByteBuffer tbb = ByteBuffer.allocateDirect(sTexCoordValues.length*4);
                tbb.order(ByteOrder.nativeOrder());
                mTexCoordBuffer = tbb.asFloatBuffer();
                ByteBuffer ibb = ByteBuffer.allocateDirect(sIndexValues.length*2);
                ibb.order(ByteOrder.nativeOrder());
                mIndexBuffer = ibb.asCharBuffer();
                
                for ( int i = 0; i < sVertexValues.length; i++ ) {
                    mVertexBuffer.put (i, sVertexValues[i]);
                }
                for ( int i = 0; i < sTexCoordValues.length; i++ ) {
                    mTexCoordBuffer.put (i, sTexCoordValues[i]);
                }
                for ( int i = 0; i < sIndexValues.length; i++ ) {
                    mIndexBuffer.put (i, sIndexValues[i]);
                }
                        
                        
                mTextureID=CargaInicial.cargarTextura(R.drawable.espiral1res64x);
               

               
    }

    
    /**
     * Draws centred on mX, mY, rotated by mAlpha2D about the screen's negative z axis.
     */
    @Override
    public void Render(GL10 gl) {
    		    	
    	float x=mX;
        float y=mY;
        float alpha=mAlpha2D;
        
       
                
        /*
         * Point to our vertex buffer
         */
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBuffer);
      		
        //Bind the texture
        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureID);
        // Save the current matrix
        gl.glPushMatrix();
        
        //Load the identity matrix
        gl.glLoadIdentity(); 
        
        //Translate the sprite
         gl.glTranslatef(x, y, 0.0f);
         
         //Rotate the sprite
         gl.glRotatef(alpha, 0, 0, -1.0f);
                  
         // Scale la espiral si esta en el estado de movimiento inicial
         if (estado==ESTADO_MOVIMIENTO_INICIAL){
        	 // Scale grows from 0 to 1 over the first second, e.g. 500 ms gives half size.
        	 float tamano=(System.currentTimeMillis()-timeCreacion)/1000f;
        	 gl.glScalef(tamano, tamano,1f );
         }
         
        //Draw the sprite
         gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
         
        // Restore matrix
         gl.glPopMatrix();
        
    }
    
    /**
     * time0 and time1 are the frame start and end in milliseconds.
     */
    public void mover(long time0, long time1) {	
    	  
    	  timeTranscurrido+=(int)(time1-time0);
    	  	  
    	  if (estado==ESTADO_MOVIMIENTO_INICIAL){
    		  // lo mueve desde el punto inicial al final linealmente si esta en el estado correspondiente
    		  long timeCurrent=System.currentTimeMillis();
    		  int timeDesdeCreacion=(int)(timeCurrent-timeCreacion);
              // Linear interpolation over 1000 ms, e.g. from 0 to 100 at 250 ms gives 25.
              mX=posX0+(posXDestino-posX0)/1000f*(timeDesdeCreacion);
              mY=posY0+(posYDestino-posY0)/1000f*(timeDesdeCreacion);
              // The last slide step may overshoot slightly past the target; the next update snaps
              // to it.
              if (timeDesdeCreacion>= 1000){
            	  estado=ESTADO_SIN_MOVIMIENTO;          	
              }  
    	  }else if (estado==ESTADO_SIN_MOVIMIENTO){
    		  mX=posXDestino;
    		  mY=posYDestino;
    		  // The extra movement needs timeTranscurrido over 1000 ms, which is roughly when the
    		  // slide ends.
    		  if (movimientoAdicional==MOV_ADIC_HORIZONTAL && timeTranscurrido>1000){  
    			// oscila alrededor de la posicion asignada en horizontal con el radio asignado
    			  mXAnt=mX;
    			  mX=posInicial.x+radioMovimientoAdicional*(float)Math.cos(timeTranscurrido/700f); 

    		  }else if (movimientoAdicional==MOV_ADIC_VERTICAL && timeTranscurrido>1000){  
    			// oscila alrededor de la posicion asignada en vertical con el radio asignado
    			  mYAnt=mY;
    			  
    			  mY=posInicial.y+radioMovimientoAdicional*(float)Math.cos(timeTranscurrido/700f);
    			  
    		  }
    		  else if (movimientoAdicional==MOV_ADIC_ELIPTICO){ 
    			  // gira en elipse alrededor de la posicion asignada con el radio asignado
    			  if (timeTranscurrido>2000){
    				  // Previous position is kept only in the periodic phase.
    				  mXAnt=mX;
    				  mYAnt=mY;    			 
        			  mX=posInicial.x+radioMovimientoAdicional*(float)Math.cos(timeTranscurrido/700f);
        			  mY=posInicial.y+radioMovimientoAdicional*0.6f*(float)Math.sin(timeTranscurrido/700f);
    			  }else if (timeTranscurrido>1000){
    				//los valores de seno y coseno estan precalculados . no hay mas que cambiar la variables
    				 mX=posInicial.x+radioMovimientoAdicional*-0.95981f*(timeTranscurrido-1000)/1000f;
    				 mY=posInicial.y+radioMovimientoAdicional*0.1683f*(timeTranscurrido-1000)/1000f;
 
    			  }
    			                   			  
    		  }
    		  else if (movimientoAdicional==MOV_ADIC_CIRCULAR){ 
    			  // gira en circulo alrededor de la posicion asignada con el radio asignado
    			  if (timeTranscurrido>2000){
    				  mXAnt=mX;
    				  mYAnt=mY;    			 
        			  mX=posInicial.x+radioMovimientoAdicional*(float)Math.cos(timeTranscurrido/700f);
        			  mY=posInicial.y+radioMovimientoAdicional*(float)Math.sin(timeTranscurrido/700f);
    			  }else if (timeTranscurrido>1000){
    				//los valores de seno y coseno estan precalculados . no hay mas que cambiar la variables   				 
    				 mX=posInicial.x+radioMovimientoAdicional*-0.95981f*(timeTranscurrido-1000)/1000f;
    				 mY=posInicial.y+radioMovimientoAdicional*0.28062f*(timeTranscurrido-1000)/1000f;
 
    			  }
    			                   			  
    		  }
    		  else if (movimientoAdicional==MOV_ADIC_ELIPTICO_ALTERNATIVO){  // como la eliptica pero con un giro mas lento
    			  if (timeTranscurrido>2000){
    				  mXAnt=mX;
    				  mYAnt=mY;    			 
        			  mX=posInicial.x+radioMovimientoAdicional*(float)Math.cos(timeTranscurrido/1000f);
        			  mY=posInicial.y+radioMovimientoAdicional*0.6f*(float)Math.sin(timeTranscurrido/1000f);
    			  }else if (timeTranscurrido>1000){
    				//los valores de seno y coseno estan precalculados . no hay mas que cambiar la variables
    				 mX=posInicial.x+radioMovimientoAdicional*-0.41615f*(timeTranscurrido-1000)/1000f;
    				 mY=posInicial.y+radioMovimientoAdicional*0.54558f*(timeTranscurrido-1000)/1000f;
 
    			  }
    			                   			  
    		  }
    	  }
    	   
    	 // Rotation angle advances at mW2D degrees per second and is wrapped to a normal range.
    	 if (mW2D>0) {
    		  mAlpha2D+=mW2D*(time1-time0)/1000f;
    		  mAlpha2D=BallsPhysics.simplificarAnguloGrados(mAlpha2D);
    	 }
    	  
    }
    
    /**
     * Each of these setters replaces any earlier movement type and radius.
     */
    public void asignarMovAdicionalHorizontal(float radio){
    	this.movimientoAdicional=MOV_ADIC_HORIZONTAL;
    	radioMovimientoAdicional=radio;
    }
    
    public void asignarMovAdicionalVertical(float radio){
    	this.movimientoAdicional=MOV_ADIC_VERTICAL;
    	radioMovimientoAdicional=radio;
    }
    
    public void asignarMovAdicionalEliptico(float radio){
    	this.movimientoAdicional=MOV_ADIC_ELIPTICO;
    	radioMovimientoAdicional=radio;
    }
    public void asignarMovAdicionalElipticoAlternativo(float radio){
    	this.movimientoAdicional=MOV_ADIC_ELIPTICO_ALTERNATIVO;
    	radioMovimientoAdicional=radio;
    }
    
    public void asignarMovAdicionalCircular(float radio){
    	this.movimientoAdicional=MOV_ADIC_CIRCULAR;
    	radioMovimientoAdicional=radio;
    }

}

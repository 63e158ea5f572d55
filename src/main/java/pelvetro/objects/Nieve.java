package pelvetro.objects;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import pelvetro.ballphysics.Position;
import pelvetro.frozendeath.R;

public class Nieve{

	final int FLOAT_SIZE = 4;
	final int CHAR_SIZE = 2;
	
	private static FloatBuffer mVertexBuffer;
	private static FloatBuffer mVertexBufferGrandes;
	private static CharBuffer mIndexBuffer;
	private static FloatBuffer mTexCoordBuffer;
	private static Context sContext;
	private static int mTextureIDBlanco;
	private static int mTextureIDRojo;
	
	/**
	 * Selects the quad with half-width 3 instead of 1.5 at render time.
	 */
	private boolean grande = false;
	
	/**
	 * Only these two values are ever assigned to a flake's color, and Render draws each group in
	 * its own pass.
	 */
	private static int COLOR_BLANCO = 0;
	private static int COLOR_ROJO = 1;
	
	int numCopos;
	
	CopoNieve[] copos;

	public Nieve(int numCopos, boolean grande) {
		
		this.numCopos=numCopos;
		copos = new CopoNieve[this.numCopos];
		
		// Flakes are spaced evenly in x from 0 up to 100, so 4 flakes sit at 0, 25, 50 and 75; y
		// is random in [0, 150).
		for(int i=0; i<copos.length;i++){
			copos[i]=new CopoNieve();
			copos[i].pos.x= i* (100f/numCopos);
			copos[i].pos.y=(float) Math.random()*150;
			// Both speeds fall in (-0.015, -0.005] units per millisecond, so every flake moves
			// left and down at its own rate.
			copos[i].velocHorizontal = -0.005f - ((float)Math.random()) / 100;
			copos[i].velocVertical = -0.005f - ((float)Math.random()) / 100;
			copos[i].color = COLOR_BLANCO;
		}
		
		this.grande = grande;
	}
	
	public void mover( long time0, long time1){
		for(int i=0; i<copos.length;i++){
			copos[i].mover( time0,  time1);
		}
	}
	
	public void sangrarCopos( Position pos, float radio){
		float radioCuadrado = radio * radio;

		for(int i=0; i<copos.length;i++){
			if( (pos.x - copos[i].pos.x) * (pos.x - copos[i].pos.x) + 
				(pos.y - copos[i].pos.y) * (pos.y - copos[i].pos.y) <= radioCuadrado ){
				
				copos[i].color = COLOR_ROJO;
			}
		}
	}

	public void inicializar(){
		// Builds fresh flakes exactly as the constructor does, which also resets every color to
		// white.
		for(int i=0; i<copos.length;i++){
			copos[i]=new CopoNieve();
			copos[i].pos.x= i* (100f/numCopos);
			copos[i].pos.y=(float) Math.random()*150;
			copos[i].velocHorizontal = -0.005f - ((float)Math.random()) / 100;
			copos[i].velocVertical = -0.005f - ((float)Math.random()) / 100;
			copos[i].color = COLOR_BLANCO;
		}
	}
	
	public void todosABlanco(){
		for( int i = 0; i < copos.length; i++ ){
			copos[i].color=COLOR_BLANCO;
		}
	}
	
	public void todosARojo(){
		for( int i = 0; i < copos.length; i++ ){
			copos[i].color=COLOR_ROJO;
		}
	}
	
	public void dirigirHaciaPunto( Position posDestino ){
		for(int i=0; i<copos.length;i++){
			// Dividing the gap by 1000 makes each flake cover it in 1000 ms of mover time; a gap
			// of 20 gives 0.02 per ms. The new velocities stay until inicializar replaces the
			// flakes.
			copos[i].velocHorizontal = (posDestino.x - copos[i].pos.x) / 1000;
			copos[i].velocVertical = (posDestino.y - copos[i].pos.y) / 1000;
		}
	}
	
	public static void setContext(Context context) {
		sContext = context;
	}
	
	public static void Initialize(GL10 gl) {
		int i;

		float[] sVertexValues = { -1.5f, -1.5f, 0.1f, 1.5f, -1.5f, 0.1f, -1.5f,	1.5f, 0.1f, 1.5f, 1.5f, 0.1f };
		float[] sVertexValuesGrandes = { -3.0f,	-3.0f, 0.1f, 3.0f, -3.0f, 0.1f, -3.0f, 3.0f, 0.1f, 3.0f, 3.0f, 0.1f };

		float[] sTexCoordValues = { 0, 1, 1, 1, 0, 0, 1, 0 };

		char[] sIndexValues = { 0, 1, 2, 1, 2, 3 };

		mVertexBuffer = ByteBuffer.allocateDirect(sVertexValues.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		mVertexBufferGrandes = ByteBuffer.allocateDirect(sVertexValuesGrandes.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		mTexCoordBuffer = ByteBuffer.allocateDirect(sTexCoordValues.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		mIndexBuffer = ByteBuffer.allocateDirect(sIndexValues.length * 2).order(ByteOrder.nativeOrder()).asCharBuffer();

		for (i = 0; i < sVertexValues.length; i++)
			mVertexBuffer.put(i, sVertexValues[i]);

		for (i = 0; i < sVertexValuesGrandes.length; i++)
			mVertexBufferGrandes.put(i, sVertexValuesGrandes[i]);

		for (i = 0; i < sTexCoordValues.length; i++)
			mTexCoordBuffer.put(i, sTexCoordValues[i]);

		for (i = 0; i < sIndexValues.length; i++)
			mIndexBuffer.put(i, sIndexValues[i]);

		mTextureIDBlanco = CargaInicial.cargarTextura(R.drawable.copoblanco1616);
		mTextureIDRojo = CargaInicial.cargarTextura(R.drawable.coporojo1616);
	}
	
	public void Render(GL10 gl) {
		
		if( grande ){
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBufferGrandes);
		} else {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
		}
		
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBuffer);
		
		// Drawing all white flakes and then all red ones binds each texture once per frame instead
		// of once per flake.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDBlanco);
		
		int i;
		for( i = 0; i < copos.length; i++ ){
			if( copos[i].color == COLOR_BLANCO ){
				gl.glPushMatrix();
				gl.glLoadIdentity();
				gl.glTranslatef(copos[i].pos.x, copos[i].pos.y, 0.0f);
				
				gl.glDrawElements(GL10.GL_TRIANGLES, 6, // num de indices
						GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
				gl.glPopMatrix();
			}
		}
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDRojo);
		
		for( i = 0; i < copos.length; i++ ){
			if( copos[i].color == COLOR_ROJO ){
				gl.glPushMatrix();
				gl.glLoadIdentity();
				gl.glTranslatef(copos[i].pos.x, copos[i].pos.y, 0.0f);
				
				gl.glDrawElements(GL10.GL_TRIANGLES, 6, // num de indices
						GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
				gl.glPopMatrix();
			}
		}
	}
	
	/**
	 * Holds one flake's position, velocity and color. It is a non-static inner class, so each
	 * flake belongs to a Nieve instance.
	 */
	class CopoNieve{
		
		public float velocHorizontal;
		public float velocVertical;
		public Position pos = new Position(0,0);
		public int color = Nieve.COLOR_BLANCO;
		
		public CopoNieve(){
			
		}
		
		public void mover( long time0, long time1){
			// Displacement is speed times elapsed milliseconds, so a time1 earlier than time0
			// moves the flake backward.
			pos.x += (velocHorizontal * (time1 - time0));
			pos.y += (velocVertical * (time1 - time0));
			// A flake that passes x = -10 or y = -2 reappears beyond the opposite edge at x = 110
			// or y = 172. Its other coordinate is kept.
			if(pos.x <= -10){
				pos.x = 110;
			}
			if(pos.y <= -2){
				pos.y = 172;
			}
		}
		
	}

}

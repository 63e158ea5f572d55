/*
 * Draws a short sprite animation of sparks as a textured quad at a position and angle, cycling
 * through four frames cut from one texture. Initialize fills geometry, texture-coordinate and
 * index buffers that every instance shares, and loads the texture, so it must run with a live GL
 * context before any Render. setVisible starts a run that lasts a given number of milliseconds.
 * Each Render while visible draws the current frame and then calls actualizar, which moves to the
 * next frame every 20 ms and hides the sprite once the run's end time has passed.
 */
package pelvetro.objects;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import pelvetro.ballphysics.Position;
import pelvetro.frozendeath.R;

public class Chispas {
	/**
	 * Static, so every instance draws with the same buffers and texture; all of them stay null
	 * until Initialize has run.
	 */
	private static FloatBuffer mVertexBuffer;
	private static FloatBuffer mTexCoordBuffer0;
	private static FloatBuffer mTexCoordBuffer1;
	private static FloatBuffer mTexCoordBuffer2;
	private static FloatBuffer mTexCoordBuffer3;
	private static CharBuffer mIndexBuffer;
	private static int mTextureID;
	private static Context sContext;

	final int FLOAT_SIZE = Float.SIZE / 8;
	final int CHAR_SIZE = Character.SIZE / 8;
	
	/**
	 * Selects which of the four texture-coordinate buffers Render uses; it stays in the range
	 * 0..3. The two times are wall-clock milliseconds from System.currentTimeMillis.
	 */
	int numFrame = 0;
	long millisSiguienteFrame;
	long millisFin;
	
	public Position pos; 
	public float ang;
	boolean visible = false;
	
	public Chispas() {
		pos = new Position(50, 50);
		ang = 0;
	}
	
	/**
	 * Runs only from Render, after drawing, so frames advance only while the sprite is visible and
	 * being rendered. Example: a frame shown at t=1000 with millisSiguienteFrame=1020 switches on
	 * the first call after 1020, and the next switch is scheduled 20 ms after that call.
	 */
	private void actualizar(){
		long tiempoActual = System.currentTimeMillis();
		
		// actualizar frames
		if (tiempoActual > millisSiguienteFrame) {
			numFrame++;
			// Wraps after the fourth frame so numFrame never leaves the range the switch in Render
			// covers.
			if (numFrame == 4)
				numFrame = 0;
			millisSiguienteFrame = tiempoActual	+ 20;
		}
		
		// Si ha llegado al final, lo ponemos invisible
		if (tiempoActual > millisFin) {
			visible = false;
		}
	}
	
	/**
	 * Starts a run of tiempo milliseconds, rotated angGRADOS degrees about the z axis. Example:
	 * called at t=5000 with tiempo 300, millisFin becomes 5300. numFrame is not reset, so a new
	 * run continues from whichever frame the last one reached.
	 */
	public void setVisible(Position pos, float angGRADOS, int tiempo) {
		this.pos = pos;
		this.ang = angGRADOS;
		
		visible = true;
		
		long tiempoActual = System.currentTimeMillis();
		millisFin = tiempoActual + tiempo;
		millisSiguienteFrame = tiempoActual + 20;
	}
	
	public static void setContext(Context context){
		sContext = context; 
	}
	
	/**
	 * Builds native-order direct buffers, which GL10 pointer calls read straight from memory, and
	 * loads the texture through CargaInicial.
	 */
	public static void Initialize(GL10 gl) {
		// A 16-wide, 32-tall quad, offset so the point passed as pos lies 10 units above its
		// bottom edge and on its centre line. That point is also the pivot of the rotation in
		// Render.
		float[] sVertexValues = new float[] { 
				-8.0f, -10.0f, 0.2f,
				 8.0f, -10.0f, 0.2f,
				-8.0f,  22.0f, 0.2f,
				 8.0f,  22.0f, 0.2f};

		// Each of the four sets maps the quad onto one quarter-width column of the texture (u from
		// 0.00 to 0.25, 0.25 to 0.50, and so on), giving the four animation frames. v runs from 1
		// at the bottom vertices to 0 at the top ones.
		float[] sTexCoordValues0 = new float[]{
				0.00f, 1.00f,
				0.25f, 1.00f,
				0.00f, 0.00f,
				0.25f, 0.00f };
		
		float[] sTexCoordValues1 = new float[]{
				0.25f, 1.00f,
				0.50f, 1.00f,
				0.25f, 0.00f,
				0.50f, 0.00f};
		
		float[] sTexCoordValues2 = new float[]{
				0.50f, 1.00f,
				0.75f, 1.00f,
				0.50f, 0.00f,
				0.75f, 0.00f};
		
		float[] sTexCoordValues3 = new float[]{
				0.75f, 1.00f,
				1.00f, 1.00f,
				0.75f, 0.00f,
				1.00f, 0.00f};

		// Two triangles that share the edge between vertices 1 and 2 and together cover the quad.
		char[] sIndexValues = new char[] { 
				0, 1, 2, 
				1, 2, 3 };

		mVertexBuffer = ByteBuffer
				.allocateDirect(sVertexValues.length *4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		mTexCoordBuffer0 = ByteBuffer
				.allocateDirect(sTexCoordValues0.length*4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		mTexCoordBuffer1 = ByteBuffer
				.allocateDirect(sTexCoordValues1.length*4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		mTexCoordBuffer2 = ByteBuffer
				.allocateDirect(sTexCoordValues2.length*4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		mTexCoordBuffer3 = ByteBuffer
				.allocateDirect(sTexCoordValues3.length*4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		
		// Java chars are 16-bit unsigned values, which matches the GL_UNSIGNED_SHORT index type
		// passed to glDrawElements.
		mIndexBuffer = ByteBuffer.allocateDirect(sIndexValues.length * 2).order(ByteOrder.nativeOrder()).asCharBuffer();

		// Absolute put leaves each buffer's position at 0, so GL reads the data from the start
		// without a rewind.
		for (int i = 0; i < sVertexValues.length; i++) {
			mVertexBuffer.put(i, sVertexValues[i]);
		}
		for (int i = 0; i < sTexCoordValues0.length; i++) {
			mTexCoordBuffer0.put(i, sTexCoordValues0[i]);
			mTexCoordBuffer1.put(i, sTexCoordValues1[i]);
			mTexCoordBuffer2.put(i, sTexCoordValues2[i]);
			mTexCoordBuffer3.put(i, sTexCoordValues3[i]);
		}
		for (int i = 0; i < sIndexValues.length; i++) {
			mIndexBuffer.put(i, sIndexValues[i]);
		}
		
		mTextureID = CargaInicial.cargarTextura(R.drawable.animacionchispas128128);
	}

	/**
	 * Does nothing while hidden. Only frames 0 to 3 have a matching case, which actualizar's wrap
	 * guarantees.
	 */
	public void Render(GL10 gl) {
		if (visible){
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
			switch (numFrame) {
				case 0:
					gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBuffer0);
					break;
				case 1:
					gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBuffer1);
					break;
				case 2:
					gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBuffer2);
					break;
				case 3:
					gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBuffer3);
					break;
			}
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureID);
	
			// Loading the identity inside the push/pop pair draws from the pos and ang alone,
			// ignoring the current modelview, and restores that matrix afterwards for other
			// drawing.
			gl.glPushMatrix();
			gl.glLoadIdentity();
			gl.glTranslatef(pos.x, pos.y, 0);
			gl.glRotatef(ang, 0, 0, 1f);
			gl.glDrawElements(GL10.GL_TRIANGLES, 2 * 3, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
			gl.glPopMatrix();
			
			// Called after drawing, so when the run ends the last frame is still drawn once before
			// visible turns false.
			actualizar();
		}
	}
 }

package pelvetro.frozendeath;

import android.view.KeyEvent;
import android.view.MotionEvent;

import gpu.GL10Simulado;

import java.lang.reflect.Field;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import pelvetro.objects.CargaInicial;
import pelvetro.objects.Comic;
import pelvetro.objects.SelectorNivel;

/**
 * Starts the game as the program does and plays the GL thread's part: the activity from
 * Robolectric, the surface at 480x800 and frames drawn through RendererJuego with the GL10
 * stand-in. Touches are given in the field's units and sent as screen pixels.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JuegoBase {
	protected ActivityController<ActividadPrincipal> control;
	protected ActividadPrincipal actividad;
	protected GLSurfaceViewJuego vista;
	protected final GL10Simulado gpu = new GL10Simulado();

	/**
	 * Builds the activity with the given saved progress (file lvl), up to the surface change. A
	 * player with progress has read a comic sheet, or the game would be in old mode.
	 */
	protected void crear(int pantallasSuperadas) {
		// Recursos writes files through the context, so the context is set before the progress is
		// written, ahead of the activity.
		Recursos.setContext(RuntimeEnvironment.getApplication());
		Recursos.escribirFicheroUnEntero("lvl", pantallasSuperadas);
		Recursos.escribirFicheroUnEntero("ultimaHojaMostrada", pantallasSuperadas > 0 ? 1 : 0);
		// Static state that outlives a test in the sandbox.
		SelectorNivel.ultimaPantallaSeleccionada = 0;
		Comic.eliminarInformacionUltimoDiscoMostrado();
		// The field is static, so no object is given.
		poner(CargaInicial.class, null, "cargadoAutoRender", false);
		control = Robolectric.buildActivity(ActividadPrincipal.class).setup();
		actividad = control.get();
		vista = actividad.mVista;
		// The surface is created, then changed to 480x800, before any frame. The touch conversion
		// below assumes this size.
		vista.mRenderer.onSurfaceCreated(gpu.gl, null);
		vista.mRenderer.onSurfaceChanged(gpu.gl, 480, 800);
	}

	/** Starts the game and draws frames until the level selector shows. */
	protected void arrancar(int pantallasSuperadas) {
		crear(pantallasSuperadas);
		// The third frame reaches the selector, as InicioTest checks.
		for (int i = 0; i < 3; i++)
			frame();
	}

	/** Opens a screen as the end of a comic does, then lets the 3 s level indicator pass. */
	protected void jugar(int pantalla) {
		vista.numPantalla = pantalla;
		vista.setEstado(GLSurfaceViewJuego.ESTADO_JUGANDO);
		// 3001 ms is past the 3 s indicator, so the next frame is already in action.
		vista.timeSubestadoIntroLevel -= 3001;
		frame();
	}

	protected void frame() {
		vista.mRenderer.onDrawFrame(gpu.gl);
	}

	/** A touch at (x, y) in field units, sent to the view in screen pixels. */
	protected void tocar(int accion, float x, float y) {
		// The field is 178 units high on 800 px, so 106.8 units span 480 px, about 4.494 px per
		// unit, centred on x 50. Screen y grows downward, so y is flipped: (50, 75) becomes (240,
		// about 462.9).
		float ancho = 178f / (800f / 480f);
		float relacion = 480f / ancho;
		vista.onTouchEvent(MotionEvent.obtain(0, 0, accion, (x - (50 - ancho / 2)) * relacion, (178f - y) * relacion, 0));
	}

	/** A tap: the finger is lifted at (x, y). */
	protected void tocar(float x, float y) {
		tocar(MotionEvent.ACTION_UP, x, y);
	}

	protected boolean tecla(int codigo) {
		return actividad.onKeyDown(codigo, new KeyEvent(KeyEvent.ACTION_DOWN, codigo));
	}

	/** Moves one of the game's own timestamps back, instead of waiting. */
	protected static void atrasar(Object objeto, String campo, long ms) {
		// Only for long timestamps: the cast fails on a field of any other type.
		poner(objeto.getClass(), objeto, campo, (Long) leer(objeto, campo) - ms);
	}

	protected static Object leer(Object objeto, String campo) {
		try {
			return campo(objeto.getClass(), campo).get(objeto);
		} catch (ReflectiveOperationException e) {
			// A reflection failure fails the test and carries the cause.
			throw new AssertionError(e);
		}
	}

	private static void poner(Class<?> clase, Object objeto, String campo, Object valor) {
		try {
			campo(clase, campo).set(objeto, valor);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * getDeclaredFields lists only a class's own fields, so superclasses are searched too. The
	 * nearest match wins and is made accessible so private fields can be used.
	 */
	private static Field campo(Class<?> clase, String nombre) throws NoSuchFieldException {
		for (Class<?> c = clase; c != null; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (f.getName().equals(nombre)) {
					f.setAccessible(true);
					return f;
				}
		throw new NoSuchFieldException(nombre);
	}
}

/*
 * Follows the start with no saved progress: the activity opens full screen with the game view in
 * one layout and an ad banner in the other, and each frame moves the loading on until the selector
 * shows. Loading progress is read as the last texture id in gpu.ultimaTextura.
 */
package pelvetro.frozendeath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Test;

/** Job 1: the start, from the activity to the level selector. */
public class InicioTest extends JuegoBase {
	@Test
	public void abrePantallaCompletaConLaVistaYElBannerYLlegaAlSelector() {
		crear(0);
		// flags is a bit mask, so only the fullscreen bit is tested.
		assertNotEquals(0, actividad.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertSame(vista, ((LinearLayout) actividad.findViewById(R.id.linearLayout2)).getChildAt(0));
		assertTrue(((LinearLayout) actividad.findViewById(R.id.linearLayout1)).getChildAt(0) instanceof AdView);

		frame();
		frame();
		assertEquals(GLSurfaceViewJuego.ESTADO_CARGA_INICIAL, vista.estado);
		assertEquals("only the loading image so far", 1, gpu.ultimaTextura);

		// The third frame loads the rest, textures 2 to 38, and reaches the selector.
		frame();
		assertEquals(GLSurfaceViewJuego.ESTADO_SELECTOR_NIVELES, vista.estado);
		assertEquals("every texture of the game", 38, gpu.ultimaTextura);
		assertNotNull(vista.mSelectorNiveles);
	}
}

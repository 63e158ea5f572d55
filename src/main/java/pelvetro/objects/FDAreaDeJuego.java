/*
 * Declares an empty class with no fields or methods.
 */
package pelvetro.objects;

public class FDAreaDeJuego {
}

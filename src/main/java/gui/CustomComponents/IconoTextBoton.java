package gui.CustomComponents;

import javax.swing.JButton;

/**
 * Boton con texto y con el icono de la ruta escalado a tamaño x tamaño pixeles.
 */
public class IconoTextBoton extends JButton {

    /**
     * tamaño is both width and height, so icons that are not square are stretched to a square.
     */
    public IconoTextBoton(String texto, String rutaIcono, int tamaño) {
        // The icon is scaled once here.
        super(texto, ImageScaled.escalar(rutaIcono, tamaño));
    }

    /**
     * Indica donde va el texto respecto al icono, con las constantes de SwingConstants;
     * por ejemplo (CENTER, LEFT) pone el texto a la izquierda del icono.
     */
    public void cambiarPosicionTexto(int vertical, int horizontal) {
        super.setVerticalTextPosition(vertical);
        super.setHorizontalTextPosition(horizontal);
    }
}

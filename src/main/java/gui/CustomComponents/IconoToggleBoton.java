package gui.CustomComponents;

import javax.swing.JToggleButton;

/**
 * Boton de dos estados con el icono de la ruta escalado a tamaño x tamaño pixeles.
 */
public class IconoToggleBoton extends JToggleButton {

    /**
     * No text: the scaled icon alone labels the button.
     */
    public IconoToggleBoton(String rutaIcono, int tamaño) {
        super(ImageScaled.escalar(rutaIcono, tamaño));
    }
}

package gui.CustomComponents;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

/**
 * Boton de dos estados con el icono de la ruta escalado a tamaño x tamaño pixeles.
 */
public class IconoToggleBoton extends JToggleButton {

    public IconoToggleBoton(String rutaIcono, int tamaño) {
        super(new ImageIcon(new ImageIcon(rutaIcono).getImage().getScaledInstance(tamaño, tamaño, Image.SCALE_SMOOTH)));
    }
}

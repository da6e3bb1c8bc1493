package gui.CustomComponents;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Etiqueta que muestra, centrada, la imagen de la ruta escalada a tamaño x tamaño pixeles.
 */
public class ImageScaled extends JLabel {

    public ImageScaled(String ruta, int tamaño) {
        super(escalar(ruta, tamaño));
    }

    /**
     * El icono de la ruta escalado a tamaño x tamaño pixeles; los botones e insignias lo usan
     * tambien.
     */
    static ImageIcon escalar(String ruta, int tamaño) {
        // The inner ImageIcon loads the file and the outer one wraps the scaled copy; a tamaño of
        // zero makes getScaledInstance throw.
        return new ImageIcon(new ImageIcon(ruta).getImage().getScaledInstance(tamaño, tamaño, Image.SCALE_SMOOTH));
    }
}

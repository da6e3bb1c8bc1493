package gui.CustomComponents;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Insignia de la barra superior: el nombre del usuario junto a su icono, sobre el color de
 * fondo dado.
 */
public class ImgLblButtonPanel extends JPanel {

    /**
     * parent no se usa: la insignia solo muestra el icono y el nombre.
     */
    public ImgLblButtonPanel(JFrame parent, String nombre, String rutaIcono, int tamaño, Color fondo) {
        super.setLayout(new BorderLayout());
        super.setBackground(fondo);

        // RIGHT alignment pushes the icon and name toward the right side of the label.
        JLabel lblUsuario = new JLabel(nombre, ImageScaled.escalar(rutaIcono, tamaño), SwingConstants.RIGHT);
        // El nombre va a la izquierda del icono, porque la insignia esta en la orilla derecha.
        lblUsuario.setHorizontalTextPosition(SwingConstants.LEFT);
        lblUsuario.setIconTextGap(10);
        lblUsuario.setFont(new Font(Font.DIALOG, Font.BOLD, 16));

        // With no constraint the label goes to CENTER and fills the panel, so the RIGHT alignment
        // reaches the panel's right edge.
        super.add(lblUsuario);
    }
}

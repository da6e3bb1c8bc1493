package gui.CustomComponents;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Panel que rodea lo que se le agrega con un margen del color dado. Lo agregado sin
 * restriccion ocupa todo el interior del marco.
 */
public class PanelConMarco extends JPanel {
    /**
     * Margin in pixels on each side.
     */
    private static final int MARGEN = 15;

    public PanelConMarco(Color color) {
        super.setLayout(new BorderLayout());
        // El fondo del panel se ve solo en el borde vacio, que es el margen.
        super.setBackground(color);
        super.setBorder(new EmptyBorder(MARGEN, MARGEN, MARGEN, MARGEN));
    }

    /**
     * Quita el margen de arriba.
     */
    public void removerPanelSuperior() {
        // Only the top side drops to 0; the other three keep MARGEN. Calling this again changes
        // nothing.
        super.setBorder(new EmptyBorder(0, MARGEN, MARGEN, MARGEN));
    }
}

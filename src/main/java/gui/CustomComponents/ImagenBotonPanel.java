package gui.CustomComponents;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Boton de la barra lateral: icono y texto sobre el color de fondo dado.
 */
public class ImagenBotonPanel extends JPanel {
    private JButton boton;

    /**
     * Text color comes from the background's weighted brightness, from 0 to 255. For (0, 102, 204)
     * it is (0 + 59874 + 23256) / 1000 = 83, below 128, so the text is white.
     */
    public ImagenBotonPanel(String texto, String rutaIcono, int tamaño, Color fondo) {
        super.setLayout(new BorderLayout());
        super.setBackground(fondo);

        boton = new JButton(texto, ImageScaled.escalar(rutaIcono, tamaño));
        // Left alignment keeps the icon at the left edge of the button.
        boton.setHorizontalAlignment(SwingConstants.LEFT);
        boton.setIconTextGap(10);
        boton.setFont(new Font(Font.DIALOG, Font.BOLD, 14));
        boton.setBackground(fondo);
        // Texto blanco sobre fondos oscuros y negro sobre fondos claros.
        boton.setForeground((fondo.getRed() * 299 + fondo.getGreen() * 587 + fondo.getBlue() * 114) / 1000 < 128 ? Color.WHITE : Color.BLACK);
        // With no border and no focus ring, the button blends into the panel background.
        boton.setBorderPainted(false);
        boton.setFocusPainted(false);

        super.add(boton);
    }

    /**
     * Agrega el listener que se llama al presionar el boton.
     */
    public void setListener(ActionListener listener) {
        boton.addActionListener(listener);
    }
}

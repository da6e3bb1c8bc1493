package gui.CustomComponents;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Boton de la barra lateral, igual a ImagenBotonPanel, que al presionarse abre a su
 * derecha un menu con los items agregados.
 */
public class ImagenMenuPanel extends ImagenBotonPanel {
    private JPopupMenu menu;

    public ImagenMenuPanel(String texto, String rutaIcono, int tamaño, Color fondo) {
        super(texto, rutaIcono, tamaño, fondo);
        menu = new JPopupMenu();
        // The menu uses the base button's listener; another listener added with setListener would
        // run alongside it.
        super.setListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // x = getWidth() opens the menu flush against the panel's right edge, level with
                // its top.
                menu.show(ImagenMenuPanel.this, ImagenMenuPanel.this.getWidth(), 0);
            }
        });
    }

    /**
     * Items show in the order they are added.
     */
    public void agregarItemMenu(JMenuItem item) {
        menu.add(item);
    }
}

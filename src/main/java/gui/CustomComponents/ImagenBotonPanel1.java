package gui.CustomComponents;

import java.awt.Color;

/**
 * El mismo boton que ImagenBotonPanel, con el nombre que usa DialogModificar.
 */
public class ImagenBotonPanel1 extends ImagenBotonPanel {

    public ImagenBotonPanel1(String texto, String rutaIcono, int tamaño, Color fondo) {
        super(texto, rutaIcono, tamaño, fondo);
    }
}

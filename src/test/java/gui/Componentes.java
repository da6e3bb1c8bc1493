package gui;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

/**
 * Busca dentro de los paneles del programa los componentes que un usuario usaria.
 */
public final class Componentes {

    private Componentes() { }

    /** Todos los componentes del tipo dado dentro del contenedor, en orden. */
    public static <T> List<T> buscar(Container contenedor, Class<T> tipo) {
        List<T> encontrados = new ArrayList<>();
        // Depth-first: each component comes before the ones inside it. Indices such as get(2)
        // therefore follow how the panel nests its parts.
        for (Component componente : contenedor.getComponents()) {
            if (tipo.isInstance(componente)) {
                encontrados.add(tipo.cast(componente));
            }
            if (componente instanceof Container) {
                encontrados.addAll(buscar((Container) componente, tipo));
            }
        }
        return encontrados;
    }

    /** El boton con ese texto dentro del contenedor. */
    public static JButton boton(Container contenedor, String texto) {
        // Takes the first match in that order. Throws NoSuchElementException when no button has
        // that text.
        return buscar(contenedor, JButton.class).stream().filter(b -> texto.equals(b.getText())).findFirst().orElseThrow();
    }
}

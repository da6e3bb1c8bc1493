package gui.CustomComponents;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel con una etiqueta sobre un combo. El combo empieza sin nada seleccionado.
 */
public class ComboUIPanel extends JPanel {
    /**
     * Starts with index -1, so obtenerItem returns null until something is chosen.
     */
    private JComboBox<Object> cmbOpciones;

    public ComboUIPanel(String titulo, Object[] items) {
        super.setLayout(new GridBagLayout());
        super.setBackground(Color.WHITE);

        JLabel lblTitulo = new JLabel(titulo);
        lblTitulo.setFont(new Font(Font.DIALOG, Font.BOLD, 15));
        cmbOpciones = new JComboBox<>(items);
        // Index -1 leaves the combo without a selection.
        cmbOpciones.setSelectedIndex(-1);

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        // Weight and horizontal fill stretch the combo to the panel width; with no weighty both
        // rows stay centered vertically.
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        super.add(lblTitulo, c);
        super.add(cmbOpciones, c);
    }

    /**
     * Regresa el item seleccionado, o null si no hay seleccion.
     */
    public Object obtenerItem() {
        return cmbOpciones.getSelectedItem();
    }

    /**
     * Selecciona el item igual al dado; si no esta en la lista la seleccion no cambia.
     */
    public void setItem(Object item) {
        cmbOpciones.setSelectedItem(item);
    }

    /**
     * -1 clears the selection; any other index outside the list makes JComboBox throw
     * IllegalArgumentException.
     */
    public void setIndice(int indice) {
        cmbOpciones.setSelectedIndex(indice);
    }

    /**
     * Deja el combo sin nada seleccionado.
     */
    public void clear() {
        cmbOpciones.setSelectedIndex(-1);
    }

    public void deshabilitar() {
        cmbOpciones.setEnabled(false);
    }

    /**
     * Agrega el listener que se llama en cada seleccion, hecha por el usuario o con setItem,
     * setIndice o clear.
     */
    public void setListener(ActionListener listener) {
        // Adds rather than replaces, so calling it twice runs both listeners.
        cmbOpciones.addActionListener(listener);
    }
}

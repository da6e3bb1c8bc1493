package gui.dashboard;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Barra de busqueda sobre la tabla de registros. Lo que se escribe filtra las filas de la
 * ultima tabla dada a crearAccionBusqueda: quedan las que contienen el texto en alguna
 * columna, sin importar mayusculas y minusculas.
 */
public class BarraBusquedaPanel extends JPanel {
    private JTextField txtBusqueda;
    /**
     * Replaced on every call to crearAccionBusqueda; filtrar always uses the latest one.
     */
    private TableRowSorter<TableModel> sorter;

    public BarraBusquedaPanel() {
        super.setLayout(new GridBagLayout());
        super.setBackground(Color.WHITE);

        JLabel lblBuscar = new JLabel("Buscar:");
        lblBuscar.setFont(new Font(Font.DIALOG, Font.BOLD, 15));
        txtBusqueda = new JTextField(30);
        // Un solo listener para todas las tablas: siempre filtra con el sorter actual.
        txtBusqueda.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent de) {
                filtrar();
            }

            @Override
            public void removeUpdate(DocumentEvent de) {
                filtrar();
            }

            @Override
            public void changedUpdate(DocumentEvent de) {
                filtrar();
            }
        });

        GridBagConstraints c = new GridBagConstraints();
        // Only the label gets the 10 px right inset, which sets the gap before the field.
        c.insets = new Insets(0, 0, 0, 10);
        super.add(lblBuscar, c);
        // Added without constraints, so the field keeps its preferred width of 30 columns.
        super.add(txtBusqueda);
    }

    /**
     * Liga la busqueda a la tabla dada, que reemplaza a la anterior, y le aplica de inmediato
     * el texto que ya este escrito. El filtro solo cambia la vista: getValueAt(getSelectedRow(), col)
     * de la tabla sigue leyendo la fila que el usuario ve.
     */
    public void crearAccionBusqueda(JTable tabla) {
        // Built over the table's current model.
        sorter = new TableRowSorter<>(tabla.getModel());
        // Replaces any row sorter the table already had.
        tabla.setRowSorter(sorter);
        // Applies the text already typed to the new table right away.
        filtrar();
    }

    /**
     * regexFilter with no column indices searches every column and matches anywhere within a cell.
     * Typing "a.b" finds only the literal text a.b, not "axb".
     */
    private void filtrar() {
        // (?iu) ignora mayusculas tambien en letras acentuadas; quote hace que el texto se busque
        // literal, aunque tenga caracteres especiales de regex.
        sorter.setRowFilter(RowFilter.regexFilter("(?iu)" + Pattern.quote(txtBusqueda.getText())));
    }
}

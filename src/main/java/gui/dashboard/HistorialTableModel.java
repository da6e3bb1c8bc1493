/*
 * Loads the history rows for one control number through HistorialDAOImpl and shows four of each
 * row's strings in a table. Rows are fetched again on each fireTableDataChanged call, which
 * HistorialDialog makes after a new visit is saved.
 */
package gui.dashboard;

import dao.HistorialDAOImpl;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class HistorialTableModel extends AbstractTableModel{

    private ArrayList<ArrayList<String>> registros;
    private Integer id_user;
    private final Integer COLUMN_COUNT = 4;

    public HistorialTableModel(Integer noControl) {
        this.id_user = noControl;
        this.registros = HistorialDAOImpl.getAll(noControl);
    }

    @Override
    public int getRowCount() {
        return this.registros.size();
    }

    @Override
    public int getColumnCount() {
        return this.COLUMN_COUNT;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ArrayList<String> cambio = this.registros.get(rowIndex);
        switch (columnIndex){
            case 0: return cambio.get(0);
            case 1: return cambio.get(1);
            case 2: return cambio.get(2);
            // The fourth column reads the row's fifth string (index 4), so each row list must hold
            // at least five entries; index 3 is never displayed.
            case 3: return cambio.get(4);
            default: throw new AssertionError();
        }
    }

    @Override
    public String getColumnName(int column) {
        switch (column){
            case 0: return "Accion";
            case 1: return "Fecha";
            case 2: return "Usuario ID";
            case 3: return "Nombre del usuario";
            default: throw new AssertionError();
        }
    }

    @Override
    public void fireTableDataChanged() {
        // id_user keeps the constructor's control number, so the reload fetches the same person's
        // history.
        this.registros = HistorialDAOImpl.getAll(id_user);
        super.fireTableDataChanged();
    }
}

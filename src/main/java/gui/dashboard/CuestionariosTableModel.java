/*
 * Adapts the questionnaire summaries from JsonDAOImpl into a four-column table. Rows are loaded in
 * the constructor and reloaded only when fireTableDataChanged is called, so the table shows a
 * snapshot until then.
 */
package gui.dashboard;

import dao.JsonDAOImpl;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import model.CuestionariosDisponibles;

public class CuestionariosTableModel extends AbstractTableModel{
    /**
     * Must match the cases handled in getValueAt and getColumnName, where any column index above 3
     * throws AssertionError.
     */
    private final Integer COLUMN_COUNT = 4;
    private ArrayList<CuestionariosDisponibles> registros;
    private JsonDAOImpl cuestionarios;

    public CuestionariosTableModel(JsonDAOImpl cuestionarios) {
        this.cuestionarios = cuestionarios;
        this.registros = cuestionarios.getAllInfo();
    }

    @Override
    public int getRowCount() {
        return registros.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMN_COUNT;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CuestionariosDisponibles temp = registros.get(rowIndex);
        switch(columnIndex){
            case 0: return temp.getId();
            case 1: return temp.getNombres();
            case 2: return temp.getNum_preg();
            case 3: return temp.getPreg_ini();
            default: throw new AssertionError();
        }
    }

    @Override
    public String getColumnName(int column) {
        switch (column){
            case 0: return "ID";
            case 1: return "Nombre";
            case 2: return "Num. de preguntas";
            case 3: return "Pregunta inicial";
            default: throw new AssertionError();            
        }
    }

    @Override
    public void fireTableDataChanged() {
        this.registros = cuestionarios.getAllInfo();
        super.fireTableDataChanged();
    }
  
    /**
     * Scans the loaded rows in order and returns the first whose id matches. If none matches, it
     * returns a new CuestionariosDisponibles built with the no-argument constructor rather than
     * null.
     */
    public CuestionariosDisponibles buscar(Integer idx){
        for(CuestionariosDisponibles registro: registros) 
            if(registro.getId() == idx) return registro;
        return new CuestionariosDisponibles();
    }
}

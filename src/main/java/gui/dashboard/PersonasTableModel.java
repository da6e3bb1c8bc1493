/*
 * Presents the Persona records that PersonaDAOImpl returns for one user id as a twelve-column
 * table, mixing fields of the person's Solicitud (folio, state, subject) with the person's own
 * data. The list is loaded in the constructor and replaced on each fireTableDataChanged call,
 * always with the same id_user.
 */
package gui.dashboard;

import dao.PersonaDAOImpl;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import model.Persona;

public class PersonasTableModel extends AbstractTableModel{
    private ArrayList<Persona> registros;
    private PersonaDAOImpl controller;
    private Integer id_user;
    /**
     * Must agree with the twelve cases, 0 to 11, in getValueAt and getColumnName; any other index
     * throws AssertionError.
     */
    private final Integer COLUMN_COUNT = 12;
    public PersonasTableModel(PersonaDAOImpl controller, Integer id_user) {
        this.controller = controller;
        this.id_user = id_user;
        this.registros = controller.getAll(id_user);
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
        Persona persona = this.registros.get(rowIndex);
        switch (columnIndex){
            // Columns 0 to 2 go through getSolicitud, so each Persona here needs a non-null
            // Solicitud.
            case 0: return persona.getSolicitud().getFolio();
            case 1: return persona.getSolicitud().getEstado();
            case 2: return persona.getSolicitud().getAsunto();
            case 3: return persona.getColor();
            case 4: return persona.getFecha_creacion();
            case 5: return persona.getFecha_modificacion();
            case 6: return persona.getNoControl();
            case 7: return persona.getNombre();
            case 8: return persona.getPaterno();
            case 9: return persona.getMaterno();
            case 10: return persona.getTelefono();
            case 11: return persona.getClave_elector();
            default: throw new AssertionError();
        }
    }

    
    @Override
    public String getColumnName(int column) {
        switch (column){
            case 0: return "Folio de solicitud";
            case 1: return "Estado";
            // Column 2 holds getAsunto and column 3 holds getColor, shown under these headers.
            case 2: return "Observaciones";
            case 3: return "Nivel de simpatia";
            case 4: return "Fecha de creacion";
            case 5: return "Ultima modificacion";
            case 6: return "No. Control";
            case 7: return "Nombre";
            case 8: return "Apellido Paterno";
            case 9: return "Apellido Materno";
            case 10: return "Telefono";
            case 11: return "Clave Elector";
            default: throw new AssertionError();
        }
    }

    @Override
    public void fireTableDataChanged() {
        // Reloads from the controller before notifying the table, so listeners read the new list.
        this.registros = this.controller.getAll(id_user);
        super.fireTableDataChanged();
    }
  
    
}

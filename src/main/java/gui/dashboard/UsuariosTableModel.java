/*
 * Serves the user list to a JTable as ten columns: identity fields, a masked password and three
 * request counts per user. Rows come from UsuarioDAOImpl.getAll(id) for the logged-in control
 * number, and each count is a separate contarSolicitudesPorEstado query.
 */
package gui.dashboard;

import dao.UsuarioDAOImpl;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import model.Usuario;

public class UsuariosTableModel extends AbstractTableModel {
    private final Integer COLUMN_COUNT = 10;
    private ArrayList<Usuario> registros;
    private UsuarioDAOImpl usuarios;
    private Integer id;

    public UsuariosTableModel(UsuarioDAOImpl usuarios,Integer id){
        this.usuarios = usuarios;
        this.id = id;
        registros = usuarios.getAll(id);
    }

    @Override
    public int getRowCount() {
        // Asks the DAO for the full list on every call, so the row count always matches the
        // current data.
        return usuarios.getAll(id).size();
    }

    @Override
    public int getColumnCount() {
        return COLUMN_COUNT;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Fetches the whole list again for each cell; a row index past the list's end throws from
        // ArrayList.get.
        Usuario usuario = usuarios.getAll(id).get(rowIndex);
        switch (columnIndex){
            case 0:
                return usuario.getNoControl();
            case 1:
                return usuario.getNombre();
            case 2:
                return usuario.getPaterno();
            case 3:
                return usuario.getMaterno();
            case 4:
                return usuario.getSexo();
            case 5:
                return usuario.getCorreo();
            case 6:
                // The password never reaches the table; every row shows the same fixed mask.
                return "********";
            case 7:
                // Counts for this user's noControl in state "-" (shown as pending), "Rechazada"
                // and "Completada", one query per cell.
                return usuarios.contarSolicitudesPorEstado("-",usuario.getNoControl());
            case 8:
                return usuarios.contarSolicitudesPorEstado("Rechazada",usuario.getNoControl());
            case 9:
                return usuarios.contarSolicitudesPorEstado("Completada",usuario.getNoControl());
            default:
                throw new AssertionError();
        }
    }

    @Override
    public String getColumnName(int column) {
        switch (column){
            case 0:
                return "ID";
            case 1:
                return "Nombre(s)";
            case 2:
                return "Apellido Paterno";
            case 3:
                return "Apellido Materno";
            case 4:
                return "Sexo";
            case 5:
                return "Correo";
            case 6:
                return "Contraseña";
            case 7:
                return "Solicitudes pendientes";
            case 8:
                return "Solicitudes rechazadas";
            case 9:
                return "Solicitudes completadas";
            default:
                throw new AssertionError();
        }
    }

    @Override
    public void fireTableDataChanged() {
        super.fireTableDataChanged();
        registros = usuarios.getAll(id);
    }
}

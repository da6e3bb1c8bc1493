/*
 * Records and reads a change history in the HISTORIAL table, one row per action with its date,
 * acting user and person. Both methods are static and share one connection fetched when the class
 * loads, so a failed connect surfaces on first use of the class rather than on each call. getAll
 * turns each user id into a name through UsuarioDAOImpl.
 */
package dao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

import javax.swing.JOptionPane;

public class HistorialDAOImpl
{
    private static final Conexion conexion = Conexion.getInstance();
    private static final UsuarioDAOImpl USUARIO_DAOIMPL = new UsuarioDAOImpl();

    public static void insertar(String accion, String fecha, Integer id, Integer noControl)
    {
        try  {
            // Values are bound by position, so the arguments must follow the table's column order:
            // action, date, user id, person number.
            String insert = "Insert Into public.\"HISTORIAL\" Values(?, ?, ?, ?);";
            PreparedStatement statement = conexion.getConnection().prepareStatement(insert);
            // los textos se envian sin tipo para que la base los convierta como literales
            statement.setObject(1, accion, Types.OTHER);
            statement.setObject(2, fecha, Types.OTHER);
            statement.setObject(3, id);
            statement.setObject(4, noControl);
            statement.executeUpdate();
            statement.close();
        }
        catch (SQLException e)
        {
            JOptionPane.showMessageDialog(null, "Error al crear registrar el cambio.", "Intentelo de nuevo", JOptionPane.ERROR_MESSAGE);
        }
    }

    public static ArrayList<ArrayList<String>> getAll(Integer noControl)
    {
        ArrayList<ArrayList<String>> cambios = new ArrayList<>();

        try {
            // noControl is formatted straight into the SQL. A null argument prints as null, so the
            // query matches no rows.
            String select = String.format("Select * From public.\"HISTORIAL\" Where \"PERSONA_ID\" = %d", noControl);
            PreparedStatement statement = conexion.getConnection().prepareStatement(select);

            ResultSet result = statement.executeQuery();
            while (result.next()) {
                ArrayList<String> hist = new ArrayList<>();
                Integer user_id = result.getInt("USUARIO_ID");
                hist.add(result.getString("ACCION"));
                hist.add(result.getString("FECHA"));
                hist.add(String.valueOf(user_id));
                hist.add(String.valueOf(result.getInt("PERSONA_ID")));
                // Each entry is [accion, fecha, user id, person id, user name], and each name
                // costs one extra lookup per row.
                hist.add(USUARIO_DAOIMPL.searchByID(user_id).getNombre());

                cambios.add(hist);
            }

            result.close();
            statement.close();
        }
        catch (Exception e)
        {
            JOptionPane.showMessageDialog(null, "Error al recuperar el historial de cambios.", "Intentelo de nuevo", JOptionPane.ERROR_MESSAGE);
        }
        finally {
            // Returning from finally hands back any rows collected before an error, or an empty
            // list.
            return cambios;
        }
    }
}

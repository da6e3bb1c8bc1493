/*
 * Stores question sets as JSON in the JSON table, with columns read by position: 1 id, 2 name, 3
 * JSON text, 4 question count, 5 the first question's statement. Ids are kept as 1, 2, 3 and so
 * on. insertJSON uses the row count plus one as the new id, and deleteJSONAt shifts later ids down
 * through reIndex after each delete. Each method fetches the shared Conexion itself, so no setup
 * call is needed. Errors are shown in Swing dialogs, and the methods return their empty or partial
 * results.
 */
package dao;

import com.google.gson.Gson;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import model.CuestionariosDisponibles;
import model.Pregunta;

public class JsonDAOImpl {

    /**
     * Reassigned by every method before it is used.
     */
    private Conexion con;

    /**
     * An ordinary method, not a constructor; nothing depends on calling it.
     */
    public void DAOjson(){
        con = Conexion.getInstance();
    }

    public void insertJSON(ArrayList<Pregunta> pregunta, String nombre){
        // create Gson instance
        Gson gson = new Gson();
        // convert java object to JSON format,
        // and returned as JSON formatted string
        String jsonString = gson.toJson(pregunta);
        con = Conexion.getInstance();
        // With 3 rows the count is 3 and the new id is 4. If counting fails, getNextID returns -1,
        // which gives id 0.
        Integer next_id = getNextID() + 1;
        try {
            System.out.println(pregunta.size());
            // An empty list throws IndexOutOfBoundsException here. The SQLException handler does
            // not catch it, so it reaches the caller.
            String enunciado = pregunta.get(0).getEnunciado();
            String insert = "Insert Into public.\"JSON\" Values(?, ?, ?, ?, ?);";
            PreparedStatement statement = con.getConnection().prepareStatement(insert);
            // los textos se envian sin tipo para que la base los convierta como literales
            statement.setObject(1, next_id);
            statement.setObject(2, nombre, Types.OTHER);
            statement.setObject(3, jsonString, Types.OTHER);
            statement.setInt(4, pregunta.size());
            statement.setObject(5, enunciado, Types.OTHER);
            statement.executeUpdate();
            statement.close();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Error al guardar el JSON.", "Intentelo de nuevo", JOptionPane.ERROR_MESSAGE);
        }
    }

    //  R. obtener el json guardado en la DB
    public String getJSONAt(int id) {
        con = Conexion.getInstance();
        String json = "";
        try {
            // id is formatted into the SQL. If several rows matched, the last row's JSON would
            // win, and no match leaves the initial value.
            String select = String.format("Select * From public.\"JSON\" where \"ID\" = %d", id);

            PreparedStatement statement = con.getConnection().prepareStatement(select);

            ResultSet result = statement.executeQuery();

            while (result.next()) {
                json = result.getString(3);
            }
            result.close();
        } catch (Exception e) {
            System.out.println(e.getMessage());

            JOptionPane.showMessageDialog(null, "Error al recuperar los cuestionario registrados.", "Intentelo de nuevo", JOptionPane.ERROR_MESSAGE);
        }

        return json;
    }
    // U. Actualiza el json (como un String) de la id deseada

    public void UpdateJsonStringAt(int id, String json, int numPreg) {
        con = Conexion.getInstance();

        try {
            // Updates the JSON text and its question count together in one statement.
            String update = "Update public.\"JSON\" set \"JSON\" = ? ,  \"NUM_PREG\" = ? Where \"ID\" = ?";
            PreparedStatement statementDel = con.getConnection().prepareStatement(update);
            statementDel.setObject(1, json, Types.OTHER);
            statementDel.setInt(2, numPreg);
            statementDel.setInt(3, id);
            statementDel.executeUpdate();

        }
        catch (Exception ex) {
            System.out.println(ex.getCause());
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
    }

    // R. Obtiene todos los nombres de los cuestionarios guardados.
    public ArrayList<String> getAll(Integer id) {
        con = Conexion.getInstance();

        ArrayList<String> preguntas = null;
        preguntas = new ArrayList<String>();
        try {
            String select;

            // An id of 0 lists every name; any other id returns at most the matching row's name.
            // The pattern in the first format call does not use its extra id argument.
            if(id == 0)
            {
                select = String.format("Select * From public.\"JSON\"", id);
            }
            else
            {
                select = String.format("Select * From public.\"JSON\" Where \"ID\" = %d", id);
            }

            PreparedStatement statement = con.getConnection().prepareStatement(select);

            ResultSet result = statement.executeQuery();

            while (result.next()) {
                String nombre_cu = result.getString(2);
                preguntas.add(nombre_cu);
            }
            result.close();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al recuperar los usuarios registrados.", "Intentelo de nuevo", JOptionPane.ERROR_MESSAGE);
        }

        return preguntas;
    }

    // R. Obtiene atributos para saber la longitud del JSON y lo devuelve como una lista de CDisponibles
    public ArrayList<CuestionariosDisponibles> getAllInfo() {
        con = Conexion.getInstance();

        ArrayList<CuestionariosDisponibles> cuestionarios = new ArrayList<>();
        try {
            // Ordered by id, so list position i holds id i+1 for as long as the ids stay
            // consecutive.
            String select = String.format("Select * From public.\"JSON\" order by 1");

            PreparedStatement statement = con.getConnection().prepareStatement(select);

            ResultSet result = statement.executeQuery();

            while (result.next()) {

                CuestionariosDisponibles nuevo = new CuestionariosDisponibles(result.getInt(1),
                        result.getString(2), result.getInt(4), result.getString(5));

                cuestionarios.add(nuevo);
            }
            result.close();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al recuperar los cuestionarios.", "Intentelo de nuevo", JOptionPane.ERROR_MESSAGE);
        }

        return cuestionarios;
    }

    // D. Elimina el JSON en especifico
    public String deleteJSONAt(int id) {
        String json = "";
        con = Conexion.getInstance();

        try {
            String select = String.format("Select * From public.\"JSON\" ORDER BY \"ID\"");
            PreparedStatement statement = con.getConnection().prepareStatement(select);
            ResultSet result = statement.executeQuery();
            int contador = 1;
            int id_nuevo = -1;

            while (result.next()) {
                if(contador == id)
                {
                    id_nuevo = result.getInt(1);
                    break;
                }
                else
                {
                    contador++;
                }
            }

            result.close();
            statement.close();
            if(id_nuevo == -1) throw new Exception();

            String delete = String.format("Delete From public.\"JSON\" Where \"ID\" = %d", id_nuevo);
            Statement statementDel = con.getConnection().createStatement();
            statementDel.executeUpdate(delete);
            statementDel.close();
            // Renumbering uses the position, which equals the deleted id only while the ids are
            // consecutive.
            reIndex(id);
        }
        catch (Exception e) {
            System.out.println(e);
            JOptionPane.showMessageDialog(null, "Error al eliminar.", "Intentelo de nuevo", JOptionPane.ERROR_MESSAGE);
        }

        // json is never reassigned, so the return value carries no data.
        return json;
    }

    // Recorre los ID posteriores al eliminado para que queden consecutivos
    public void reIndex(int numCu) {
        con = Conexion.getInstance();

        String tabla = "JSON";
        int registros = -1;
        try {
            //Select
            String select = String.format("Select Count(*) from public.\"%s\"", tabla);
            PreparedStatement statement = con.getConnection().prepareStatement(select);
            ResultSet result = statement.executeQuery();
            while (result.next()) {
                registros = result.getInt(1);
            }
            if (registros != numCu - 1) {
                // This branch starts at 2, which equals numCu + 1 when numCu is 1, so both
                // branches issue the same updates.
                if (numCu == 1) {
                    for (int i = 2; i <= registros + 1; i++) {
                        String update = String.format("UPDATE public.\"%s\" SET \"ID\" = %d\n"
                                + " WHERE \"ID\" = %d;", tabla, i - 1, i);
                        
                        Statement statementUpdate = con.getConnection().createStatement();
                        statementUpdate.executeUpdate(update);
                        statementUpdate.close();
                    }
                } else {
                    for (int i = numCu + 1; i <= registros + 1; i++) {
                        String update = String.format("UPDATE public.\"%s\" SET \"ID\" = %d\n"
                                + " WHERE \"ID\" = %d;", tabla, i - 1, i);
                        
                        Statement statementUpdate = con.getConnection().createStatement();
                        statementUpdate.executeUpdate(update);
                        statementUpdate.close();
                    }
                }
            }
            result.close();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error al reindexar.", "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Returns the row count, not the highest id, so it matches the last id only while the ids are
     * consecutive. On failure, the finally block returns -1.
     */
    public Integer getNextID() {
        Integer registros = -1;
        String tabla = "JSON";
        con = Conexion.getInstance();

        try {
            //Select
            String select = String.format("Select Count(*) from public.\"%s\"", tabla);
            PreparedStatement statement = con.getConnection().prepareStatement(select);
            ResultSet result = statement.executeQuery();
            while (result.next()) {
                registros = result.getInt(1);
            }
            result.close();

        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Hubo un error al contabilizar los cuestionarios.", "Error", JOptionPane.ERROR_MESSAGE);
        }
        finally {
            return registros;
        }
    }


}

/*
 * CRUD contract for records that belong to a person. Every method except getCount takes the
 * person's id, and getAll also takes an ordering code.
 */
package dao;

import java.util.ArrayList;

public interface DAOSolicitud<T>
{
    void insertar(T objeto, Integer id_persona, Integer id_usuario);
    void update(T anterior, T nuevo, Integer id_persona);
    void delete(T objeto, Integer id_persona);
    T searchByID(Integer id, Integer id_persona);
    ArrayList<T> getAll(Integer id_persona, Integer orderBy);
    Integer getCount(String filtro);
}

/*
 * Generic CRUD contract over type T with Integer ids; getCount alone takes its user id as a
 * String.
 */
package dao;

import java.util.ArrayList;

public interface DAO<T> {
    void insertar(T objeto, Integer id);
    void update(T anterior, T nuevo);
    void delete(T objeto);
    T searchByID(Integer id);
    ArrayList<T> getAll(Integer id);
    Integer getCount(String usuario_id);
}

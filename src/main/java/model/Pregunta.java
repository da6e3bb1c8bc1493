package model;

import java.util.ArrayList;

/**
 * Pregunta de un cuestionario. Cada respuesta lleva en su indice el id de la pregunta que sigue.
 * Gson la guarda en la tabla JSON, asi que los nombres de los campos son las claves del JSON.
 */
public class Pregunta {
    private int id;
    private String instruccion;
    private String enunciado;
    /**
     * Starts empty, so a new Pregunta can take answers through getRespuestas() without a setter.
     * Changes to the returned list change this Pregunta.
     */
    private ArrayList<Respuesta> respuestas = new ArrayList<>();

    /**
     * Gson builds a Pregunta with this constructor, so a question saved without answers still
     * reads back with an empty list.
     */
    public Pregunta() { }

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getInstruccion() { return instruccion; }

    public void setInstruccion(String instruccion) { this.instruccion = instruccion; }

    public String getEnunciado() { return enunciado; }

    public void setEnunciado(String enunciado) { this.enunciado = enunciado; }

    public ArrayList<Respuesta> getRespuestas() { return respuestas; }
}

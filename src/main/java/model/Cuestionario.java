package model;

import java.util.ArrayList;

/**
 * Lista de preguntas de un cuestionario, vacia al crearse.
 */
public class Cuestionario {
    private ArrayList<Pregunta> preguntas = new ArrayList<>();

    public Cuestionario() { }

    /**
     * Returns the list itself; callers add to it in place and see each other's changes.
     */
    public ArrayList<Pregunta> getPreguntas() { return preguntas; }

    public void setPreguntas(ArrayList<Pregunta> preguntas) { this.preguntas = preguntas; }
}

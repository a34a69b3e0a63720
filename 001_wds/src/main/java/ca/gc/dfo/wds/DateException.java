package ca.gc.dfo.wds;

/**
 * Exception levée lorsqu'une date est invalide.
 * 
 */
public class DateException extends Exception
{
        // Constructeur recevant le message d'erreur
        public DateException(String message)
        {
                super(message);
        }
}

package ca.gc.dfo.wds;

/**
 * Exception levée lorsque les bornes temporelles sont invalides.
 * 
 */
public class BoundaryDateException extends Exception
{
        // Constructeur recevant le message d'erreur
        public BoundaryDateException(String message)
        {
                super(message);
        }
}

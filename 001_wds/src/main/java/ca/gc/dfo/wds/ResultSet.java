package ca.gc.dfo.wds;

/**
 * Résultat d'une recherche sur le WDS, accompagné de son status.
 * 
 */
public class ResultSet
{
        private Status status;

        // Constructeur : status ok
        public ResultSet()
        {
                this.status = new Status();
        }

        public void setStatus(Status status)
        {
                this.status = status;
        }

        public Status getStatus()
        {
                return this.status;
        }
}
